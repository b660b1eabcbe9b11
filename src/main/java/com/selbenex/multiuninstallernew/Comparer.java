package com.selbenex.multiuninstallernew;

import java.util.Comparator;

/**
 * Orders entries on AppInfo's raw values: names from A to Z, ignoring case, and the largest size,
 * the newest install and the latest use first. An entry with no usage stats counts as never used.
 */
public class Comparer implements Comparator<AppInfo> {
    private final SortType type;

    public Comparer(SortType type) {
        this.type = type;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        switch (type) {
            case Size:
                return Long.compare(b.getSize(), a.getSize());
            case InstallDate:
                return Long.compare(b.getInstallitionDateLong(), a.getInstallitionDateLong());
            case LastUsage:
                return Long.compare(lastTimeUsed(b), lastTimeUsed(a));
            default:
                return a.getAppname().compareToIgnoreCase(b.getAppname());
        }
    }

    private static long lastTimeUsed(AppInfo appInfo) {
        return appInfo.getUsageStats() == null ? 0 : appInfo.getUsageStats().getLastTimeUsed();
    }
}
