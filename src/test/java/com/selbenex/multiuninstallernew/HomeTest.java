package com.selbenex.multiuninstallernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbeto.MyApplicationUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
    static final long DAY = 24 * 60 * 60 * 1000L;
    static final String SELF = "Multi Uninstaller";
    static final List<Runnable> background = new ArrayList<>();

    @Before
    public void device() throws Exception {
        // Background work waits in this queue, first in first out as AsyncTask's serial executor
        // runs it, until finish() runs it with the main looper between the tasks.
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Device.install("org.example.alpha", "Alpha", 2048, 18000 * DAY + DAY / 2, false);
        Device.install("org.example.beta", "Beta", 3 * 1024 * 1024, 19000 * DAY + DAY / 2, false);
        Device.addExpansion("org.example.beta", "main.1.org.example.beta.obb", 2 * 1024 * 1024);
        Device.install("org.example.system", "System", 4096, 17000 * DAY, true);
        Device.addUsage("org.example.alpha", 20000 * DAY + DAY / 2, 3723000);
    }

    static ActivityController<Home> start() {
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        finish();
        // Home's request to read external storage, which reloadsWhenStorageMayBeRead answers.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    static void finish() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ListView list(Home home) {
        return home.findViewById(R.id.listView_apps);
    }

    static Home.ViewHolder holder(Home home, int position) {
        return (Home.ViewHolder) list(home).getChildAt(position).getTag();
    }

    /**
     * The names the rows show, without the app's own entry.
     */
    static List<String> names(Home home) {
        finish();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(home).getChildCount(); i++) {
            names.add(holder(home, i).textView_name.getText().toString());
        }
        names.remove(SELF);
        return names;
    }

    static int position(Home home, String name) {
        for (int i = 0; i < list(home).getChildCount(); i++) {
            if (holder(home, i).textView_name.getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static String text(TextView textView) {
        return textView.getText().toString();
    }

    @Test
    public void listsTheInstalledAppsWithTheirDetails() {
        Home home = start().get();
        assertEquals(Arrays.asList("Alpha", "Beta"), names(home));
        Home.ViewHolder alpha = holder(home, position(home, "Alpha"));
        assertEquals("2.0 kB", text(alpha.textView_size));
        assertEquals("14 April 2019", text(alpha.textView_instalitionDate));
        assertEquals("04 October 2024", text(alpha.textView_lastUsageDate));
        assertEquals(View.GONE, alpha.imageView_attachment.getVisibility());
        Home.ViewHolder beta = holder(home, position(home, "Beta"));
        assertEquals("3.1 MB, [2.0 MB]", text(beta.textView_size));
        assertEquals("08 January 2022", text(beta.textView_instalitionDate));
        assertEquals("", text(beta.textView_lastUsageDate));
        assertEquals(View.VISIBLE, beta.imageView_attachment.getVisibility());
    }

    @Test
    public void sortsByTheChosenValue() {
        Home home = start().get();
        shadowOf(home).clickMenuItem(R.id.menu_sortSize);
        assertEquals(Arrays.asList("Beta", "Alpha"), names(home));
        shadowOf(home).clickMenuItem(R.id.menu_sortLastUsage);
        assertEquals(Arrays.asList("Alpha", "Beta"), names(home));
        shadowOf(home).clickMenuItem(R.id.menu_sortInstallDate);
        assertEquals(Arrays.asList("Beta", "Alpha"), names(home));
        shadowOf(home).clickMenuItem(R.id.menu_sortName);
        assertEquals(Arrays.asList("Alpha", "Beta"), names(home));
    }

    @Test
    public void settingsShowSystemAppsOnReturn() {
        Home home = start().get();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        CheckBoxPreference showSystemApps = (CheckBoxPreference) settings.findPreference("showSystemApps");
        assertTrue(showSystemApps.getParent() instanceof MyPreferenceCategory);
        assertFalse(showSystemApps.isChecked());
        showSystemApps.setChecked(true);
        shadowOf(home).receiveResult(intent, 0, null);
        assertEquals(Arrays.asList("Alpha", "Beta", "System"), names(home));
    }

    @Test
    public void reloadsWhenStorageMayBeRead() throws Exception {
        Home home = start().get();
        assertEquals(PermissionRequestCodes.REQUEST_HOME, shadowOf(home).getLastRequestedPermission().requestCode);
        Device.install("org.example.gamma", "Gamma", 1024, 0, false);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(PermissionRequestCodes.REQUEST_HOME,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(home));
    }

    @Test
    public void uninstallsTheCheckedApps() throws Exception {
        Device.install("org.example.gamma", "Gamma", 1024, 0, false);
        ActivityController<Home> controller = start();
        Home home = controller.get();
        shadowOf(home).clickMenuItem(R.id.menu_uninstall);
        assertNull(shadowOf(home).getNextStartedActivity());

        for (String name : Arrays.asList("Alpha", "Beta", "Gamma")) {
            holder(home, position(home, name)).checkBox.performClick();
        }
        shadowOf(home).clickMenuItem(R.id.menu_uninstall);
        List<String> asked = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            asked.add(intent.getData().toString());
        }
        Collections.sort(asked);
        assertEquals(Arrays.asList("package:org.example.alpha", "package:org.example.beta", "package:org.example.gamma"), asked);
        // The system's uninstaller removes two of them; the user keeps the third.
        shadowOf(home.getPackageManager()).deletePackage("org.example.alpha");
        shadowOf(home.getPackageManager()).deletePackage("org.example.beta");
        controller.pause().stop().restart().resume();
        assertEquals(Arrays.asList("Gamma"), names(home));
        assertTrue(holder(home, position(home, "Gamma")).checkBox.isChecked());
    }

    @Test
    public void opensAnAppFromItsRow() {
        Device.addLauncherActivity("org.example.alpha", "org.example.alpha.Main");
        Home home = start().get();
        int position = position(home, "Alpha");
        list(home).performItemClick(list(home).getChildAt(position), position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals("org.example.alpha.Main", intent.getComponent().getClassName());
    }

    @Test
    public void opensTheDetailsPageFromARowLongClick() {
        Home home = start().get();
        int position = position(home, "Beta");
        list(home).getOnItemLongClickListener().onItemLongClick(list(home), list(home).getChildAt(position), position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:org.example.beta", intent.getDataString());
    }

    @Test
    public void licenceRefusalShowsTheErrorDialogOverHome() throws Exception {
        Home home = start().get();
        Device.idleUntil(() -> licenceDialog() != null);
        TextView message = licenceDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.licenseError), message.getText().toString());
        // Drawn in the font that the Application loaded at the start.
        Spanned text = (Spanned) message.getText();
        Typeface font = text.getSpans(0, text.length(), TypefaceSpan.class)[0].getTypeface();
        assertEquals(ApplicationUtilities.getFont(), font);
        assertNotEquals(Typeface.DEFAULT, font);
        assertFalse(MyApplicationUtilities.ISPRO);
        assertTrue(ShadowLog.getLogsForTag("GAv4").stream().anyMatch(log -> log.msg.contains("action=dontAllow")));
    }

    static Dialog licenceDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void bannerWaterfallTriesEachNetworkOnceAndHidesTheSlot() {
        Home home = start().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> requested = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Ads")) {
            if (log.msg.startsWith("Request for Ad Network :")) {
                requested.add(log.msg.substring(24, log.msg.indexOf(',')));
            }
        }
        assertEquals(Arrays.asList("Admob", "Inmobi", "StartApp", "Flurry", "Applovin", "Facebook"), requested);
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout_adv).getVisibility());
    }

    @Test
    public void shareMenuItemsStartTheirIntents() throws Exception {
        Home home = start().get();
        shadowOf(home).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=com.selbenex.multiuninstallernew", shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(home).clickMenuItem(R.id.menu_share);
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Mail", "Facebook", "Twitter", "Close"), Arrays.asList(shadowOf(choice).getItems()));
        shadowOf(choice).clickOnItem(1);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.selbenex.multiuninstallernew",
                shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        Intent[] started = new Intent[1];
        Device.idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        Intent mail = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("feedback@example.com"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("Multi Uninstaller 1.0 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
