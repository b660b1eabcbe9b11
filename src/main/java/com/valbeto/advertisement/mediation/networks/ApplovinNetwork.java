/*
 * Shows AppLovin banners and interstitials through the Adv contract. The constructor initializes
 * the SDK, and loadInterstitialAdd fetches the next interstitial and renders it in a dialog as
 * soon as it arrives. loadBannerAdd inserts an AppLovinAdView into the inherited linearLayout and
 * starts loading it. Either load failure logs the error code and calls BannerAdLoadFailed to
 * notify the failure listeners.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.inmobi.ads.InMobiBanner;
import com.valbeto.advertisement.mediation.Adv;

public class ApplovinNetwork extends Adv {
    String applovinKey;
    Activity act;
    InMobiBanner imbanner;

    public ApplovinNetwork(Activity act, String key, LinearLayout _linearlayout) {
        super(act, key, _linearlayout);
        this.act = act;
        this.applovinKey = key;
        this.linearLayout = _linearlayout;

        // The SDK is initialized once per instance, before any load method calls
        // AppLovinSdk.getInstance(act).
        AppLovinSdk.initializeSdk(act);
    }

    /**
     * A new dialog is created on each call. The ad is requested separately through the ad service
     * and handed to this dialog in adReceived, which is why the dialog is captured as final.
     */
    public void setAdverInterstitial() {
//         Load up the dialog
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(act), act);

// Set up the listeners for the ad
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
            }
        });

// Load an ad for the dialog
        AppLovinSdk.getInstance(act).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

                // The ad is rendered right after it arrives, with no separate show step.
                interstitialAdDialog.showAndRender(appLovinAd);
                Log.d("AppLovin", "adReceived");
            }

            @Override
            public void failedToReceiveAd(int i) {
                Log.d("AppLovin", "" + i);
                BannerAdLoadFailed();
            }

        });
    }

    public void setAdverBanner() {

        // The BANNER size drives both the view and the pixel height it is given below.
        AppLovinAdSize adSize = AppLovinAdSize.BANNER;

        final AppLovinAdView adView = new AppLovinAdView(adSize, act);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.d("AppLovin", "adReceived");
                if(appLovinAd != null && linearLayout !=null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failedToReceiveAd(int i) {
                Log.d("AppLovin", "" + i);
                BannerAdLoadFailed();
            }
        });
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.d("AppLovin", "adDisplayed");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.d("AppLovin", "adHidden");
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Log.d("AppLovin", "adClicked");
            }
        });
        // The view is added to the layout first. It is then given full width and a height equal to
        // the banner's dp height converted to pixels for this device's density.
        linearLayout.addView(adView);
        adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(act,adSize.getHeight())));
        // Loading starts only after all listeners are attached, so adReceived and
        // failedToReceiveAd see the result.
        adView.loadNextAd();
    }

    @Override
    public void loadBannerAdd() {
        setAdverBanner();
    }

    @Override
    public void loadInterstitialAdd() {
        setAdverInterstitial();
    }
}
