package com.selbenex.multiuninstallernew;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

/**
 * Does the device's part for the tests and the launcher: installs packages into Robolectric's
 * package manager, with an APK file of a known size, and gives them expansion files and usage.
 */
class Device {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void install(String packageName, String label, long apkSize, long firstInstallTime, boolean system) throws IOException {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        applicationInfo.sourceDir = file(new File(context().getCacheDir(), packageName + ".apk"), apkSize).getPath();
        applicationInfo.publicSourceDir = applicationInfo.sourceDir;
        applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.0";
        packageInfo.firstInstallTime = firstInstallTime;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(context().getPackageManager()).installPackage(packageInfo);
    }

    static void addLauncherActivity(String packageName, String activityName) {
        ComponentName component = new ComponentName(packageName, activityName);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * An expansion file in Android/obb/<package> on external storage.
     */
    static void addExpansion(String packageName, String name, long size) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        folder.mkdirs();
        file(new File(folder, name), size);
    }

    static void addUsage(String packageName, long lastTimeUsed, long totalTimeInForeground) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usageStatsManager).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(0).setLastTimeStamp(lastTimeUsed)
                .setLastTimeUsed(lastTimeUsed).setTotalTimeInForeground(totalTimeInForeground).build());
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads post to it.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File file(File file, long size) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
            randomAccessFile.setLength(size);
        }
        return file;
    }
}
