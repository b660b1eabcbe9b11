/*
 * Requests InMobi ads for an activity: a full-screen interstitial that is shown as soon as it
 * finishes loading, and a banner placed into a LinearLayout found by id. Both public methods do
 * nothing below Ice Cream Sandwich. Otherwise they initialise the InMobi SDK with the account key
 * chosen in the constructor before building the ad. The placements come from the two static ids,
 * not from the constructor. Apart from load success, the callbacks only log under the tag
 * "inmobi".
 */
package com.valbeto.advertisement;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InmobiAdvertisement {
    /**
     * Placement id handed to the InMobiBanner built in setAdverBanner.
     */
    static long InmobiBannerKey = 1431186424368L;
    /**
     * Placement id handed to the InMobiInterstitial built in setAdverInterstitial.
     */
    static long InmobiIntKey = 1433038376352L;
    /**
     * Account key used when the constructor receives a null or empty key.
     */
    static String InmobiKeyDefault = "YOUR_INMOBI_ACCOUNT_ID";
    Activity act;
    String inmobiKey;
    /**
     * Resource id of the layout that receives the banner; it is looked up only when setAdverBanner
     * runs, so the view must be in the activity's content view by then.
     */
    int linearLayoutId;

    public InmobiAdvertisement(Activity refActivity, String unitKey, int layoutId) {
        act = refActivity;
        // Null and empty strings both fall back to InmobiKeyDefault, so inmobiKey is never null.
        inmobiKey = (unitKey == null || unitKey.length() <= 0) ? InmobiKeyDefault : unitKey;

        linearLayoutId = layoutId;
    }

    /**
     * Loads one interstitial and shows it from the load callback; each call initialises the SDK
     * again and creates a separate ad object with its own request.
     */
    public void setAdverInterstitial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Initialisation happens before the ad object is created and loaded below.
            InMobiSdk.init(act.getApplicationContext(), inmobiKey);

            InMobiInterstitial.InterstitialAdListener2 inmobiInterstit = new InMobiInterstitial.InterstitialAdListener2() {


                @Override
                public void onAdDismissed(InMobiInterstitial interstitial) {
                    Log.v("inmobi", "onAdDismissed");
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial interstitial) {
                    Log.v("inmobi", "onAdDisplayed");
                }

                @Override
                public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params) {
                    Log.v("inmobi", "onAdInteraction");
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
                    // A failed load is only logged at debug level; no retry is made.
                    Log.d("inmobi", status.getMessage());

                }

                @Override
                public void onAdReceived(InMobiInterstitial interstitial) {
                    Log.v("inmobi", "onAdReceived");
                }

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
                    // The ad is shown only when isReady() reports true; otherwise it is left
                    // unshown and only the log line follows.
                    if (interstitial.isReady()) {
                        interstitial.show();
                    }
                    Log.d("inmobi", "onAdLoadSucceeded");
                }

                @Override
                public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards) {
                    Log.v("inmobi", "onAdRewardActionCompleted");

                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial interstitial) {
                    Log.d("inmobi", "onAdDisplayFailed");
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial interstitial) {
                    Log.d("inmobi", "onAdWillDisplay");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial interstitial) {
                    Log.v("inmobi", "onUserLeftApplication");
                }




            };
            // The ad is created and loaded in one expression and no reference is kept, so the
            // listener above is the only code that ever sees it.
            new InMobiInterstitial(act.getBaseContext(), InmobiIntKey, inmobiInterstit).load();

        }
    }

    /**
     * Builds a 320 by 50 dp banner, attaches it to the layout when that layout exists, and starts
     * loading with automatic refresh.
     */
    public void setAdverBanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            InMobiSdk.init(act.getApplicationContext(), inmobiKey);

            // linearLayout is checked for null before use: the id may not be in the current view.
            final LinearLayout linearLayout = act.findViewById(linearLayoutId);
            final InMobiBanner imbanner = new InMobiBanner(act.getApplicationContext(), InmobiBannerKey);

            DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
            float aScale = displayMetrics.density;
            // Converts dp to pixels and rounds to the nearest pixel: at density 1.5 the width is
            // (int)(480 + 0.5) = 480 and the height (int)(75 + 0.5) = 75; at density 2.0 they are
            // 640 and 100.
            int advWidth = (int) ((320 * aScale) + 0.5f);
            int advHeight = (int) ((50 * aScale) + 0.5f);
            LinearLayout.LayoutParams options = new LinearLayout.LayoutParams(advWidth, advHeight);

            imbanner.setLayoutParams(options);


            imbanner.setListener(new InMobiBanner.BannerAdListener() {


                    @Override
                    public void onUserLeftApplication(InMobiBanner banner) {
                        // This method is invoked when user leaves the app

                        Log.v("inmobi", "onUserLeftApplication");
                    }

                    @Override
                    public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards) {
                        Log.v("inmobi", "onAdRewardActionCompleted");
                    }

                    @Override
                    public void onAdLoadSucceeded(InMobiBanner banner) {
                        // This method is invoked when the ad is successfully loaded
                        Log.v("inmobi", "onBannerRequestSucceeded");
                        // Only a successful load makes the layout visible; failed loads leave its
                        // visibility as it was.
                        if (banner != null) {
                            if (linearLayout != null) {
                                // the banner may already be attached (initial add or earlier refresh)
                                if (imbanner.getParent() == null) {
                                    linearLayout.addView(imbanner);
                                }
                                // Visibility is set on every success, refreshes included, so a
                                // layout hidden elsewhere becomes visible again at the next
                                // refresh.
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
                        // This method is invoked when ad request (or one of the subsequent automated requests) fails
                        Log.v("inmobi", status.getMessage());
                    }

                    @Override
                    public void onAdInteraction(InMobiBanner banner, Map<Object, Object> params) {
                        Log.v("inmobi", "onAdInteraction");
                    }

                    @Override
                    public void onAdDisplayed(InMobiBanner banner) {
                        Log.v("inmobi", "onAdDisplayed");
                    }

                    @Override
                    public void onAdDismissed(InMobiBanner banner) {
                        Log.v("inmobi", "onAdDismissed");
                    }




            });
            // The banner is attached here before load(), when the layout is there. The load
            // callback's getParent() check then finds it attached and only shows the layout.
            if (linearLayout != null) {
                linearLayout.addView(imbanner);
            }
            imbanner.setRefreshInterval(120); // Sets the banner to refresh every 120 seconds
            // Loading starts after the listener and refresh interval are set, so the first result
            // already reaches the listener above.
            imbanner.load();

        }




    }
        
    


}
