/*
 * Shows StartApp banners and interstitials for the Adv contract. The constructor initializes the
 * SDK with the account key and the banner app code. loadBannerAdd adds a banner to the inherited
 * linearLayout and reveals advLayout when an ad arrives, and loadInterstitialAdd shows an
 * interstitial as soon as it is received. Failures from either path call BannerAdLoadFailed.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.valbeto.advertisement.mediation.Adv;

public class StartappNetwork  extends Adv {
    Activity act;
    LinearLayout advLayout;
    String appCodeBanner;
    String accountKey;

    public StartappNetwork(Activity act, String key, String key2, LinearLayout _linearlayout) {
        super(act, key, key2, _linearlayout);
        this.act = act;
        this.advLayout = _linearlayout;
        this.appCodeBanner = key;
        this.accountKey = key2;
        // The SDK is initialized once per instance, before either load method creates an ad. The
        // account key comes before the banner app code in this argument order.
        StartAppSDK.init(act, accountKey, appCodeBanner, true);
    }

    @Override
    public void loadBannerAdd() {
         Banner startAppBanner = new Banner(act, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                if (view != null && advLayout != null) {
                    advLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                BannerAdLoadFailed();
            }

            @Override
            public void onClick(View view) {
            }
        });
        // Centres the banner horizontally at the bottom of its parent; these params are passed to
        // addView together with the banner.
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Add the banner to the main screen
        linearLayout.addView(startAppBanner, bannerParameters);
    }

    @Override
    public void loadInterstitialAdd() {
        StartAppAd startAppAd = new StartAppAd(act);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The ad is shown straight from the load callback, so loading and showing happen
                // in one step.
                ad.show();

            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                BannerAdLoadFailed();
            }
        });
    }

    /**
     * The override has an empty body, so no cleanup runs for this network, including Adv's own
     * terminate.
     */
    @Override
    public void terminate() {

    }
}
