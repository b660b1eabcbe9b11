/*
 * Loads InMobi banners and interstitials for the Adv contract. The constructor resolves the
 * account id and the banner and interstitial placement ids, falling back to built-in defaults, and
 * turns on debug SDK logging. Each load method initializes the SDK before creating its ad. The
 * interstitial shows itself once loaded, and the banner is sized, centred, added to the layout and
 * loaded with a refresh interval. On versions older than Ice Cream Sandwich neither ad is
 * attempted and the failure listeners are notified at once, just as they are for every SDK load
 * failure.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.valbeto.advertisement.mediation.Adv;

import java.util.Map;

public class InmobiNetwork extends Adv {
    /**
     * Defaults used when the constructor receives no account id or no placement ids.
     */
    static String InmobiKeyDefault = "YOUR_INMOBI_ACCOUNT_ID";
    static long InmobiBannerKey = 1431186424368L;
    static long InmobiIntKey = 1433038376352L;
    String inmobiKey;
    Activity act;
    InMobiBanner imbanner;

    int bannerHeight = 0;

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public InmobiNetwork(Activity act, String key, Long bannerKey, Long intKey, LinearLayout _linearlayout) {
        super(act, key, _linearlayout);
        this.act = act;
        // A null or zero-length key falls back to InmobiKeyDefault. A null placement id falls back
        // to the matching static id; otherwise the given one is stored in the inherited bannerKey
        // or interstitialKey.
        this.inmobiKey = key == null || key.length() <= 0 ? InmobiKeyDefault : key;
        this.bannerKey = bannerKey == null ? InmobiBannerKey : bannerKey;
        this.interstitialKey = intKey == null ? InmobiIntKey : intKey;
        this.linearLayout = _linearlayout;
        // Debug logging is set only under the same version check that both load methods use before
        // touching the SDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
    }

    public void setAdverInterstitial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The SDK is initialized with the application context before the interstitial is
            // built, and this init repeats on every call.
            InMobiSdk.init(act.getApplicationContext(), inmobiKey);
            InMobiInterstitial.InterstitialAdListener2 interstitialAdListener2 = new InMobiInterstitial.InterstitialAdListener2() {
                @Override
                public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    BannerAdLoadFailed();
                    Log.d("inmobi", inMobiAdRequestStatus.getMessage());
                }

                @Override
                public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                    Log.d("inmobi", "onAdReceived");
                }

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                    // isReady guards show, so show is only called on a ready ad; otherwise nothing
                    // is shown and no retry follows.
                    if (inMobiInterstitial.isReady()) {
                        inMobiInterstitial.show();
                    }
                    Log.d("inmobi", "onAdLoadSucceeded");
                }

                @Override
                public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdRewardActionCompleted");
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    Log.d("inmobi", "onAdDisplayFailed");
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                    Log.d("inmobi", "onAdWillDisplay");
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    Log.v("inmobi", "onAdDisplayede");
                }

                @Override
                public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdInteraction");
                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    Log.v("inmobi", "onAdDismissed");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                    Log.v("inmobi", "onUserLeftApplication");
                }
            };

            // The interstitial is held in a local variable, not a field, and is shown only from
            // onAdLoadSucceeded.
            InMobiInterstitial intersAd = new InMobiInterstitial(act.getBaseContext(), interstitialKey, interstitialAdListener2);
            intersAd.load();
        } else {
            // Below Ice Cream Sandwich the request is skipped and reported as a load failure, so
            // listeners react as they would to an SDK error.
            BannerAdLoadFailed();
        }
    }

    public void setAdverBanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            InMobiSdk.init(act.getBaseContext(), inmobiKey);
            // bannerKey holds either the id passed to the constructor or InmobiBannerKey.
            imbanner = new InMobiBanner(act.getApplicationContext(), bannerKey);
            // Sets the appropriate size.
            float dens = act.getResources().getDisplayMetrics().density;
            // The layout is shown here, before the load result; onAdLoadSucceeded sets it visible
            // again when a banner arrives.
            linearLayout.setVisibility(View.VISIBLE);
            // Converts the 320x50 dp size to pixels. Width rounds to nearest while height
            // effectively truncates. With density 1.5 the width is 320*1.5+0.5 = 480.5, cast to
            // 480, and the height is 50*1.5+0.0001 = 75.0001, cast to 75. With density 1.33 the
            // width 426.1 gives 426 and the height 66.5001 gives 66.
            imbanner.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * dens + 0.5f), (int) (50 * dens + 0.0001f)));

            // Centers the ad
            imbanner.setGravity(Gravity.CENTER);

            imbanner.setListener(new InMobiBanner.BannerAdListener() {
                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                    Log.v("inmobi", "onUserLeftApplication");
                }

                @Override
                public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdRewardActionCompleted");
                }

                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                    Log.v("inmobi", "onBannerRequestSucceeded");
                    if (inMobiBanner != null && linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    // The status message is logged before the failure listeners are notified.
                    Log.v("inmobi", inMobiAdRequestStatus.getMessage());
                    BannerAdLoadFailed();
                }

                @Override
                public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdInteraction");
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                    Log.v("inmobi", "onAdDisplayed");
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                    Log.v("inmobi", "onAdDismissed");
                }
            });

            linearLayout.addView(imbanner);
            // The banner is added to the layout before its refresh interval is set to 120 and the
            // load starts.
            imbanner.setRefreshInterval(120);
            imbanner.load();
        } else {
            BannerAdLoadFailed();
        }
    }

    /**
     * override implementation of base class
     */
    @Override
    public void loadBannerAdd() {
        setAdverBanner();
    }

    @Override
    public void loadInterstitialAdd() {
        setAdverInterstitial();
    }
}
