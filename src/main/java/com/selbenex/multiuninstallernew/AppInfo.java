/*
 * Holds everything shown about one installed package: names, version, icons, sizes, dates, usage
 * figures and a selection flag. Most members are plain fields with accessors, but several setters
 * also derive a display string through Formatter. The raw value and its text therefore stay in
 * step only when set through those setters. Icon changes are pushed synchronously to registered
 * onCacheChanged listeners. Some fields are filled later by background work, so readers may see
 * defaults such as empty strings, zero sizes or a null expansion list until then.
 */
package com.selbenex.multiuninstallernew;

import android.app.usage.UsageStats;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.valbeto.EventListenerList;

import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;

public class AppInfo {


    private String appname = "";
    private String appDescription = "";
    private String versionName = "";
    private int versionCode = 0;
    private String packageName = "";
    private Drawable icon;
    private Drawable iconNonResized;
    private int iconId;
    /**
     * Set from outside; the usage task writes the last-usage text through it only when it is
     * non-null at the moment that task finishes.
     */
    public Home.ViewHolder viewHolder;
    private Date lastUpdate;
    /**
     * Raw byte count; its text form is derived in setSize, never read back from here.
     */
    private long size;
    private long cacheSize;
    private String humanreadableCache = "";
    private String humanreadableSize = "";
    private String sourceDir = "";
    private boolean hasExpansion;
    /**
     * Stays null until the expansion scan runs; the scan replaces it with a list, possibly empty,
     * so null means the scan has not happened yet.
     */
    private ArrayList<ObbInfo> expansions = null;
    /**
     * Holds listener types and listeners as pairs; CacheChanged walks it in steps of two.
     */
    protected EventListenerList listenerList = new EventListenerList();
    private Date installitionDate;
    private String humanreadableInstallitionDate = "";
    private String humanreadableTotalTimeInForeground = "";
    private long totalTimeInForeground = 0;
    private UsageStats usageStats;
    private String humanreadableLastUsageDate = "";
    private ApplicationInfo applicationInfo;
    private boolean checked = false;
    /**
     * Epoch milliseconds of first install; it stays 0 when not read, and the size task then turns
     * that into a Date at the epoch.
     */
    private long installitionDateLong;
    private String publicSourceDir="";

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public UsageStats getUsageStats() {
        return usageStats;
    }

    public void setUsageStats(UsageStats usageStats) {
        this.usageStats = usageStats;
        // A null argument is still stored, but the last-usage text, foreground text and total
        // foreground time then keep their previous values.
        if (this.usageStats != null) {
            this.setHumanreadableLastUsageDate(Formatter.GetDate(new Date(usageStats.getLastTimeUsed())));
            this.setHumanreadableTotalTimeInForeground(Formatter.GetDayHour(usageStats.getTotalTimeInForeground()));
            this.setTotalTimeInForeground(usageStats.getTotalTimeInForeground());
        }
    }

    public ArrayList<ObbInfo> getExpansions() {
        return expansions;
    }

    public void setExpansions(ArrayList<ObbInfo> expansions) {
        this.expansions = expansions;
    }

    public String getHumanreadableSize() {
        return humanreadableSize;
    }

    public void setHumanreadableSize(String humanreadableSize) {
        this.humanreadableSize = humanreadableSize;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public String getHumanreadableCache() {
        return humanreadableCache;
    }

    public void setHumanreadableCache(String humanreadableCache) {
        this.humanreadableCache = humanreadableCache;
    }

    public String getHumanreadableTotalTimeInForeground() {
        return humanreadableTotalTimeInForeground;
    }

    public void setHumanreadableTotalTimeInForeground(String humanreadableTotalTimeInForeground) {
        this.humanreadableTotalTimeInForeground = humanreadableTotalTimeInForeground;
    }

    public String getHumanreadableInstallitionDate() {
        return humanreadableInstallitionDate;
    }

    public void setHumanreadableInstallitionDate(String humanreadableInstallitionDate) {
        this.humanreadableInstallitionDate = humanreadableInstallitionDate;
    }

    public String getHumanreadableLastUsageDate() {
        return humanreadableLastUsageDate;
    }

    public void setHumanreadableLastUsageDate(String humanreadableLastUsageDate) {
        this.humanreadableLastUsageDate = humanreadableLastUsageDate;
    }

    public String getPublicSourceDir() {
        return publicSourceDir;
    }

    public void setPublicSourceDir(String publicSourceDir) {
        this.publicSourceDir = publicSourceDir;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        // Reformats from the stored value on every call, so the text always matches the last cache
        // size set.
        setHumanreadableCache(Formatter.GetHumanReadableByteCount(getCacheSize(), true));
    }

    public Date getInstallitionDate() {
        return installitionDate;
    }

    public void setInstallitionDate(Date installitionDate) {
        this.installitionDate = installitionDate;
        // The date text is rebuilt on every call, with the date passed straight to
        // Formatter.GetDate even when it is null.
        this.setHumanreadableInstallitionDate(Formatter.GetDate(installitionDate));
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        // The text is based on whole kilobytes times 1000: 2048 bytes gives 2048/1024 = 2, then
        // 2000; 1500 bytes truncates to 1, then 1000. The raw field keeps the exact value.
        this.humanreadableSize = Formatter.GetHumanReadableByteCount((Math.abs(size / 1024) * 1000), true);
        this.size = size;
    }

    public Date getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAppname() {
        return this.appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;

        // Listeners are told on every call, even for a null icon or the same icon again, and they
        // run on the calling thread before this method returns.
        CacheChanged(icon);
    }

    public void addOnCacheChanged(onCacheChanged listener) {
        // Registered listeners receive the new icon each time setIcon is called.
        listenerList.add(onCacheChanged.class, listener);
    }

    public interface onCacheChanged extends EventListener {
        public void myEventOccurred(Drawable icon);
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconID() {
        return this.iconId;
    }

    public long getInstallitionDateLong() {
        return installitionDateLong;
    }

    public void setInstallitionDateLong(long installitionDateLong) {
        this.installitionDateLong = installitionDateLong;
    }

    private void CacheChanged(Drawable icon) {
        Object[] listeners = listenerList.getListenerList();
        // Even indexes hold listener types and the next odd index holds the listener, so only
        // pairs whose type is onCacheChanged are invoked.
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == onCacheChanged.class) {
                ((onCacheChanged) listeners[i + 1]).myEventOccurred(icon);
            }
        }
    }

    public Drawable getIconNonResized() {
        return iconNonResized;
    }

    public void setIconNonResized(Drawable iconNonResized) {
        this.iconNonResized = iconNonResized;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    /**
     * Set to true by the size task only when the expansion scan found at least one file; false by
     * default.
     */
    public boolean hasExpansion() {
        return hasExpansion;
    }

    public void setHasExpansion(boolean hasExpansion) {
        this.hasExpansion = hasExpansion;
    }

}
