/*
 * Exercises library classes outside Home's use: a list preference's summary, a text view's
 * typeface, two licence checks, ad classes that fail without a crash, an empty sectioned adapter
 * and locale wrapping. Each test gets a fresh activity, themed before setup and given Home's
 * layout, plus an analytics tool built on it. Ad tests idle the main looper so posted failures
 * run, then count log lines.
 */
package com.selbenex.multiuninstallernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.inmobi.ads.InMobiBanner;
import com.valbeto.MyApplicationUtilities;
import com.valbeto.advertisement.InmobiAdvertisement;
import com.valbeto.advertisement.mediation.AdNetworkType;
import com.valbeto.advertisement.mediation.AdType;
import com.valbeto.advertisement.mediation.Mediation;
import com.valbeto.advertisement.mediation.Network;
import com.valbeto.analytics.AnaliticsTool;
import com.valbeto.component.MyTextView;
import com.valbeto.preferences.MyListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The library's parts that Home doesn't call, called as an app would, in an activity with Home's
 * layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    Activity activity;
    AnaliticsTool anlt;

    @Before
    public void activity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme must be set before setup runs onCreate, or the activity starts with its
        // default theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // Replacing the content after setup puts Home's ids, such as linearLayout_adv and
        // textView_name, in the view tree for the ad tests.
        activity.setContentView(R.layout.home);
        anlt = new AnaliticsTool(activity, R.string.analyticsId);
    }

    @Test
    public void myListPreferenceKeepsItsOwnSummary() {
        MyListPreference preference = new MyListPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.mysummary, "Pick one").build());
        // The summary starts from the mysummary attribute; a set value replaces it and null clears
        // it.
        assertEquals("Pick one", preference.getSummary());
        preference.setSummary("Picked");
        assertEquals("Picked", preference.getSummary());
        preference.setSummary(null);
        assertNull(preference.getSummary());
    }

    @Test
    public void myTextViewTakesTheTypefaceOfItsAttribute() {
        MyTextView plain = new MyTextView(activity, Robolectric.buildAttributeSet().build());
        MyTextView lato = new MyTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.typeface, "Lato-Medium.ttf").build());
        // Only the typeface attribute differs, so unequal typefaces show the attribute was read.
        assertNotEquals(plain.getTypeface(), lato.getTypeface());
    }

    @Test
    public void libraryLicenseControlRefusalShowsTheErrorDialog() throws Exception {
        new com.valbeto.license.LicenseControl(activity, anlt, ApplicationUtilities.getFont(), "KEY",
                R.style.AppCompatAlertDialogStyle, (MyApplicationUtilities) activity.getApplication()).doCheck();
        // doCheck answers later, so this waits until HomeTest finds the dialog before reading its
        // message.
        Device.idleUntil(() -> HomeTest.licenceDialog() != null);
        TextView message = HomeTest.licenceDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.licenseError), message.getText().toString());
        assertFalse(MyApplicationUtilities.ISPRO);
    }

    @Test
    public void licenceCheckerTaskFinishesWithTheRefusalStored() throws Exception {
        LicenceCheckerTask task = new LicenceCheckerTask(activity, anlt);
        task.execute();
        // The assertion after the wait repeats its condition, so a wait that ends without the task
        // finishing fails there.
        Device.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        assertFalse(MyApplicationUtilities.ISPRO);
        // The policy reason read back is the one the finished task stored for this activity.
        assertEquals(561, LicenseControlSync.getPolicyReason(activity));
    }

    @Test
    public void inmobiAdvertisementFailsWithoutACrash() {
        InmobiAdvertisement advertisement = new InmobiAdvertisement(activity, null, R.id.linearLayout_adv);
        advertisement.setAdverBanner();
        advertisement.setAdverInterstitial();
        LinearLayout layout = activity.findViewById(R.id.linearLayout_adv);
        // Exactly one child, an InMobiBanner, after both calls shows the banner was added once and
        // the interstitial put nothing in the layout.
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof InMobiBanner);
        // Idling the main looper runs callbacks posted during the calls above; the test then
        // expects exactly two "Network unreachable" lines under the inmobi tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("inmobi").stream().filter(log -> log.msg.equals("Network unreachable")).count());
    }

    /**
     * Runs every callback pending on the main looper, where the ad loads post their failures, then
     * counts "There no other network source" lines under the Ads tag; the count takes in every
     * such line logged so far in the test, not only new ones.
     */
    static long waterfallEnds() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("There no other network source")).count();
    }

    @Test
    public void adsWhoseLayoutIsMissingDoNotCrash() {
        // A row's id, not in the activity's view.
        new InmobiAdvertisement(activity, null, R.id.textView_name).setAdverBanner();
        // A one-network banner chain on that same missing id; its Applovin load fails on the main
        // looper, and the test expects one end-of-chain line.
        new Mediation(activity, R.id.textView_name, new ArrayList<>(Arrays.asList(
                new Network(AdNetworkType.Applovin, AdType.Banner, R.string.applovinKey, 0, 0, 0)))).loadAdv();
        assertEquals(1, waterfallEnds());
    }

    @Test
    public void interstitialWaterfallMovesOnPastApplovin() {
        // Two interstitial networks in order, Applovin first; one end-of-chain line for the whole
        // list, not one per network, is what the test expects.
        new Mediation(activity, R.id.linearLayout_adv, new ArrayList<>(Arrays.asList(
                new Network(AdNetworkType.Applovin, AdType.Interstitial, R.string.applovinKey, 0, 0, 0),
                new Network(AdNetworkType.StartApp, AdType.Interstitial, R.string.startappKey, R.string.startappAccount, 0, 0)))).loadAdv();
        assertEquals(1, waterfallEnds());
    }

    @Test
    public void sectionListWithoutSectionsCanBeSet() {
        ListView list = new ListView(activity);
        // Zero sections and zero rows per section must give the list a count of 0.
        list.setAdapter(new SectionListAdapter() {
            @Override
            public int getSectionCount() {
                return 0;
            }

            @Override
            public int getRowCount(int section) {
                return 0;
            }

            @Override
            public View getView(int section, int row, View convertView, ViewGroup parent) {
                return convertView;
            }
        });
        assertEquals(0, list.getCount());
    }

    @Test
    public void localeUtilsGivesAFreshWrapperTheLocale() {
        Locale before = Locale.getDefault();
        try {
            LocaleUtils.setLocale(Locale.FRENCH);
            // A fresh wrapper over the application, so the locale checked can only come from
            // updateConfig, not from the activity's configuration.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(activity.getApplication(), R.style.AppTheme);
            LocaleUtils.updateConfig(wrapper);
            assertEquals(Locale.FRENCH, wrapper.getResources().getConfiguration().getLocales().get(0));
        } finally {
            // Clearing the LocaleUtils setting and restoring the saved default keep French from
            // reaching later tests, whether or not the assertion passed.
            LocaleUtils.setLocale(null);
            Locale.setDefault(before);
        }
    }
}
