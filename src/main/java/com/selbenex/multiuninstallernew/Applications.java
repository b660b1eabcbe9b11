/*
 * Builds the list of installed apps as AppInfo entries and offers helpers to open an app, show its
 * settings page and load its icons. getInstalledApps filters and sorts the packages on the calling
 * thread. It then hands each entry to a GetSizeTask and, on Lollipop or later, the whole list to a
 * GetAppUsageTask, so size, install date, expansion files and usage fields keep arriving after the
 * list is returned. The instance keeps the activity, its PackageManager and the default
 * preferences, plus the last list and a start time for timing logs. The icon helpers are static
 * and work from the stored icon resource id.
 */
package com.selbenex.multiuninstallernew;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Applications {
    Activity act;
    /**
     * Default shared preferences; getInstalledApps reads the showSystemApps flag from here.
     */
    SharedPreferences prefs;
    /**
     * Replaced on every getInstalledApps call; the usage task started there keeps working on the
     * list object it was given.
     */
    List<AppInfo> res;
    PackageManager packageManager;
    /**
     * Written by started() and read by stopped(), so stopped must only run after started has run
     * at least once.
     */
    Date started;

    public Applications(Activity activity)

    {
        this.act = activity;
        this.packageManager = this.act.getPackageManager();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Updated system apps also count as system.
     */
    private boolean isSystemPackage(PackageInfo info) {
        return (((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0));
    }

    public void showApplicationDetailsActivity(String packageName) {
        try {
            // Any failure to start, such as no activity handling the action, is ignored and
            // nothing is shown.
            this.act.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)));
        } catch (Exception e) {
        }
    }

    public void launchComponent(String pkgName, String startActivityName) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName(pkgName, startActivityName));
        // The new-task flag lets the launcher activity start in its own task rather than inside
        // this app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.act.startActivity(intent);
    }

    public void startApplication(String pkgName) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(65536);
            // Scans every launcher activity and launches the first whose package matches
            // case-insensitively; with no match the loop ends and nothing is started.
            Iterator<ResolveInfo> iterator = this.act.getPackageManager().queryIntentActivities(intent, 0).iterator();
            while (true) {
                if (!iterator.hasNext())
                    break;
                ResolveInfo resolveInfo = iterator.next();
                if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(pkgName)) {
                    launchComponent(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * With isSystemApp true every installed package is kept; otherwise system packages are dropped
     * unless the showSystemApps preference is on. Each kept package becomes one AppInfo, and the
     * list is sorted with a Comparer for the given type before it is returned.
     */
    public List<AppInfo> getInstalledApps(boolean isSystemApp, Home.ListLoaderTask listLoaderTask, SortType type) {
        this.res = new ArrayList<>();
        List<PackageInfo> packages = this.act.getPackageManager().getInstalledPackages(0);
        List<PackageInfo> selectedPackages = new ArrayList<>();
        if (!isSystemApp)
            for (PackageInfo curPack : packages) {
                if ((!isSystemPackage(curPack) || prefs.getBoolean("showSystemApps", false)))
                    selectedPackages.add(curPack);
            }
        else
            selectedPackages = packages;
        // The maximum equals the number of kept packages, and progress(i) after each entry counts
        // from 0 up to that number minus one.
        listLoaderTask.prgd.setMax(selectedPackages.size());
        started();
        for (int i = 0; i < selectedPackages.size(); i++) {
            PackageInfo p = selectedPackages.get(i);
            AppInfo newInfo = new AppInfo();
            newInfo.setPackageName(p.packageName);
            newInfo.setVersionName(p.versionName);
            newInfo.setVersionCode(p.versionCode);
            try {
                newInfo.setSourceDir(p.applicationInfo.sourceDir);
                newInfo.setPublicSourceDir(p.applicationInfo.publicSourceDir);
                try {
                    // getField throws NoSuchFieldException rather than returning null when the
                    // field is absent, so reaching the body means the field exists.
                    if (p.getClass().getField("firstInstallTime") != null) {
                        newInfo.setInstallitionDateLong(p.firstInstallTime);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
            // Started only after the source directory and install time are set, because the
            // background task reads them to find the size and the date; it runs while the loop
            // goes on.
            new GetSizeTask(newInfo, null).execute();
            newInfo.setAppname(p.applicationInfo.loadLabel(this.packageManager).toString());
            // Only the resource id is stored here; drawables are loaded later by getIcon and
            // loadBigIcons.
            newInfo.setIconId(p.applicationInfo.icon);
            res.add(newInfo);
            listLoaderTask.progress(i);
        }
        // Logs how long building the entries took, measured from the started() call before the
        // loop.
        stopped("forloop");
        Collections.sort(res, new Comparer(type));
        // UsageStatsManager exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Started after sorting, so the usage task fills usage fields on the same objects the
            // caller receives, some time after this method returns.
            new GetAppUsageTask(res, this.act, null).execute();
        }
        return res;


    }

    /**
     * True only when the package exists and is enabled; a missing package gives false.
     */
    public boolean isAppInstalled(String packageName) {
        try {
            // This call only checks that the package exists, since a missing name throws; its
            // result is discarded.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static List<AppInfo> loadUsageStats(List<AppInfo> apps, Activity activity) {
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar beginCal = Calendar.getInstance();
        beginCal.set(Calendar.DAY_OF_MONTH, 1);
        beginCal.set(Calendar.MONTH, Calendar.DECEMBER);
        beginCal.set(Calendar.YEAR, 1900);
        Calendar endCal = Calendar.getInstance();


        Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(beginCal.getTimeInMillis(), endCal.getTimeInMillis());
        // Prints the queried range to standard output in GMT form.
        System.out.println("results for " + beginCal.getTime().toGMTString() + " - " + endCal.getTime().toGMTString());

        for (AppInfo appInfo : apps) {
            appInfo.setUsageStats(stats.get(appInfo.getPackageName()));
        }
        return apps;
    }

    /**
     * A stored icon is returned as it is; otherwise the icon is loaded and scaled to 50dp but not
     * stored back on the entry, so each such call loads it again. A package that is no longer
     * installed gives null.
     */
    public static Drawable getIcon(Activity act, AppInfo appInfo) {

        if (null != appInfo.getIcon())
            return appInfo.getIcon();
        try {
            return resize(act, act.getPackageManager().getPackageInfo(appInfo.getPackageName(), 0).applicationInfo.loadIcon(act.getPackageManager()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * For each entry without a large icon, tries the icon resource at densities xxxhdpi down to
     * hdpi and keeps the first that resolves. Any exception falls back to
     * the 50dp icon from getIcon.
     */
    public static void loadBigIcons(Activity activity, List<AppInfo> res) {

        for (AppInfo appInfo : res) {
            try {
                    // Entries that already have a large icon are skipped, so repeated calls only
                    // fill the gaps.
                    if (appInfo.getIconNonResized() != null)
                        continue;
                // A package that cannot be found makes this throw, which sends the entry to the
                // 50dp fallback below.
                Context packageContext = activity.createPackageContext(appInfo.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
                appInfo.setIconNonResized(packageContext.getResources().getDrawableForDensity(appInfo.getIconID(), DisplayMetrics.DENSITY_XXXHIGH));
                if (appInfo.getIconNonResized() == null)
                    appInfo.setIconNonResized(packageContext.getResources().getDrawableForDensity(appInfo.getIconID(), DisplayMetrics.DENSITY_XXHIGH));
                if (appInfo.getIconNonResized() == null)
                    appInfo.setIconNonResized(packageContext.getResources().getDrawableForDensity(appInfo.getIconID(), DisplayMetrics.DENSITY_XHIGH));
                // If every density gives null without throwing, the entry is left with a null
                // large icon; only an exception triggers the fallback.
                if (appInfo.getIconNonResized() == null)
                    appInfo.setIconNonResized(packageContext.getResources().getDrawableForDensity(appInfo.getIconID(), DisplayMetrics.DENSITY_HIGH));
            } catch (Exception e) {
                appInfo.setIconNonResized(getIcon(activity, appInfo));
            }
        }
    }

    /**
     * Only BitmapDrawable images are scaled; any other drawable fails the cast and is returned
     * unchanged, and null is passed through.
     */
    private static Drawable resize(Activity act, Drawable image) {
        if (null == image)
            return null;
        try {
            Bitmap bitmap = ((BitmapDrawable) image).getBitmap();

            // 50dp in pixels for the current screen, for example 150 pixels at a density factor of
            // 3.0; the result is square, so the aspect ratio is not kept.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, act.getResources().getDisplayMetrics());
            Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, size, size, false);
            return new BitmapDrawable(act.getResources(), bitmapResized);
        } catch (Exception e) {
            return image;
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, which the second uses to pick
     * a sample size before decoding the pixels.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Finds the largest power of two that keeps both halved sides above the requested size. For a
     * 2000x1000 image and a 200x200 request, the halves are 1000x500: at 2 both are still above
     * 200, and at 4 the halves become 250 and 125, so the loop stops and returns 4, giving
     * 500x250.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void getAppSize3(AppInfo appInfo) {
        try {
            File apkFile = new File(appInfo.getSourceDir());
            appInfo.setSize(apkFile.length());
        } catch (Exception e) {
        }
    }

    /**
     * Gives the APK file length, which is 0 for a missing file, and also 0 if any exception
     * occurs, for example when the source directory is null.
     */
    private static long getAppSizeTask(AppInfo appInfo) {
        try {
            return (new File(appInfo.getSourceDir())).length();
        } catch (Exception e) {
        }
        return 0L;
    }

    private void getAppSize2(final AppInfo app) {
        try {
            IPackageStatsObserver.Stub observer = new IPackageStatsObserver.Stub() {
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
                    try {
                        app.setSize(stats.dataSize + stats.codeSize);
                    } catch (Exception e) {
                        Log.d("getsize2", e.getMessage());
                    }
                }
            };
            Class packageManagerClass = packageManager.getClass();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                // Above Jelly Bean the overload takes a user id. myUserId is static, so the receiver
                // passed to invoke is ignored.
                int userId = (Integer) UserHandle.class.getDeclaredMethod("myUserId").invoke(packageManager);
                Method getPackageSizeInfoMethod = packageManagerClass.getDeclaredMethod("getPackageSizeInfo", new Class[]{String.class, int.class, IPackageStatsObserver.class});
                getPackageSizeInfoMethod.invoke(packageManager,app.getPackageName(), userId, observer);
            } else {
                Method getPackageSizeInfoMethod = packageManagerClass.getDeclaredMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
                getPackageSizeInfoMethod.invoke(packageManager, app.getPackageName(), observer);
            }

        } catch (NoSuchMethodException e) {
            Log.d("getsize3", e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.d("getsize4", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.d("getsize5", e.getMessage());
        } catch (InvocationTargetException e) {
            Log.d("getsize6", e.getMessage());
        }
    }

    private void getAppSize(final AppInfo app) {
        try {
            Class packageManagerClass = packageManager.getClass();
            Method getPackageSizeInfoMethod = packageManagerClass.getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
            getPackageSizeInfoMethod.invoke(packageManager, new Object[]{app.getPackageName(), new IPackageStatsObserver.Stub() {
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
                    try {
                        app.setSize(stats.dataSize + stats.codeSize);
                    } catch (Exception e) {
                        Log.d("getsize2", "NoSuchMethodException");
                    }
                }
            }});
        } catch (NoSuchMethodException e) {
            Log.d("getsize3", "NoSuchMethodException");
        } catch (IllegalArgumentException e) {
            Log.d("getsize4", "IllegalArgumentException");
        } catch (IllegalAccessException e) {
            Log.d("getsize5", "IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.d("getsize6", "InvocationTargetException");
        }
    }

    /**
     * Expansion files are looked up under this folder on external storage, inside a subfolder
     * named after the package.
     */
    private static final String EXP_PATH = "/Android/obb/";

    static String[] getAPKExpansionFiles(int mainVersion, int patchVersion, String packageName, AppInfo appInfo) {

        // Sets a fresh empty list before scanning, so the entry counts as scanned even when
        // storage is not mounted or the folder is missing.
        appInfo.setExpansions(new ArrayList<ObbInfo>());
        Vector<String> ret = new Vector<String>();

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Build the full path to the app's expansion files
            File root = Environment.getExternalStorageDirectory();
            File expPath = new File(root.toString() + EXP_PATH + packageName);
            // Check that expansion file path exists
            if (expPath.exists()) {
                File[] files = expPath.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory; that
                // case adds no files.
                if (null != files) {
                    for (File file : files) {
                        // Only regular files count as expansions; subfolders are skipped, and so
                        // is their content.
                        if (!file.isDirectory()) {
                            Log.i("files", file.getName());
                            ObbInfo obbInfo = new ObbInfo();
                            obbInfo.setAbsolutePath(file.getAbsolutePath());
                            obbInfo.setSize(file.length());
                            appInfo.getExpansions().add(obbInfo);
                        }
                    }
                }
            }
        }

        String[] retArray = new String[ret.size()];
        ret.toArray(retArray);

        return retArray;
    }

    /**
     * Fills the install date, the expansion list and the size of one entry off the main thread,
     * then updates the given row if there is one. getInstalledApps passes a null row, so from
     * there only the entry itself changes.
     */
    public static class GetSizeTask extends AsyncTask<Integer, Integer, AppInfo> {
        private final AppInfo appInfo;
        private final Home.ViewHolder viewHolder;

        GetSizeTask(AppInfo appInfo, Home.ViewHolder viewHolder) {
            this.appInfo = appInfo;
            this.viewHolder = viewHolder;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected AppInfo doInBackground(Integer... params) {
            // Runs only while no date is set; an install time left at 0 becomes a Date at the
            // epoch.
            if (appInfo.getInstallitionDate() == null) {
                Date date = new Date(appInfo.getInstallitionDateLong());
                appInfo.setInstallitionDate(date);
            }
            // A null list means no scan has run yet, so each entry is scanned at most once unless
            // the list is cleared.
            if (appInfo.getExpansions() == null) {
                Applications.getAPKExpansionFiles(0, 0, appInfo.getPackageName(), appInfo);
                if (appInfo.getExpansions().size() > 0)
                    appInfo.setHasExpansion(true);
            }
            // A size of 0 counts as unknown, so a zero-length or unreadable APK is measured again
            // on every run.
            if (appInfo.getSize() == 0)
                appInfo.setSize(Applications.getAppSizeTask(appInfo));
            return appInfo;
        }

        @Override
        protected void onPostExecute(final AppInfo result) {

            try {
                if (viewHolder != null) {

                    // Shows the size text followed by a comma and the expansion list's string form
                    // whenever there are expansion files; any exception while updating the row is
                    // swallowed.
                    viewHolder.textView_size.setText(result.getHumanreadableSize() + (result.getExpansions().size() > 0 ? ", " + result.getExpansions() : ""));
                    if (result.getInstallitionDate() != null) {
                        viewHolder.textView_instalitionDate.setText(result.getHumanreadableInstallitionDate());
                    }
                    if (result.hasExpansion()) {
                        viewHolder.imageView_attachment.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.imageView_attachment.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads usage figures for the whole list off the main thread, then writes the last-usage text
     * into each entry's row if a row is attached at that moment.
     */
    public static class GetAppUsageTask extends AsyncTask<Integer, Integer, List<AppInfo>> {
        private final List<AppInfo> appInfos;
        private final Activity act;
        private final Home.ViewHolder viewHolder;

        GetAppUsageTask(List<AppInfo> appInfos, Activity act, Home.ViewHolder viewHolder) {
            this.appInfos = appInfos;
            this.viewHolder = viewHolder;
            this.act = act;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected List<AppInfo> doInBackground(Integer... params) {
            return loadUsageStats(this.appInfos, act);
        }

        @Override
        protected void onPostExecute(final List<AppInfo> appInfos) {

            try {
                for (AppInfo appInfo : appInfos) {
                    if (appInfo.viewHolder != null) {
                        appInfo.viewHolder.textView_lastUsageDate.setText(appInfo.getHumanreadableLastUsageDate());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void started() {
        // Marks the start time used by the next stopped call.
        started = new Date();
    }

    private void stopped(String tag) {
        Date stopped = new Date();
        // Elapsed wall-clock milliseconds since the last started call, logged under the given tag.
        long diff = stopped.getTime() - started.getTime();
        Log.d("codeTime", "code:" + tag + ",elapsed time:" + diff + " milliseconds");
    }
}
