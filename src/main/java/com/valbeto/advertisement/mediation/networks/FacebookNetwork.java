/*
 * Drives Facebook Audience Network banners and interstitials for the Adv contract. The constructor
 * picks the placement ids and falls back to placeholders when none are given. loadBannerAdd adds a
 * 50-high AdView to the layout, and loadInterstitialAdd shows an interstitial the moment it loads.
 * Errors from either ad call BannerAdLoadFailed, and terminate destroys both ads before Adv's own
 * cleanup.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.valbeto.advertisement.mediation.Adv;

public class FacebookNetwork extends Adv {
    /**
     * Placeholder placement ids, used when the constructor receives no key for a format.
     */
    static String keyInterDefault = "YOUR_FACEBOOK_PLACEMENT_ID";
    static String keyBannerDefault = "YOUR_FACEBOOK_PLACEMENT_ID";

    String keyBanner;
    String keyInt;
    Activity act;
    AdView adView;

    InterstitialAd interstitialAd;

    public FacebookNetwork(Activity act, String bannerKey, String interKey, LinearLayout linearLayout) {
        super(act, bannerKey, interKey, linearLayout);
        this.act = act;
        // Reads the inherited key and accountKey fields. A null or zero-length value selects the
        // matching placeholder; for example, a null banner key gives keyBannerDefault.
        this.keyBanner = key == null || key.length() <= 0 ? keyBannerDefault: key;
        this.keyInt = accountKey == null || accountKey.length() <= 0 ? keyInterDefault: accountKey;
        this.linearLayout = linearLayout;
    }

    public void setAdverInterstitial() {

        // A new interstitial is created on each call and replaces the one that terminate would
        // destroy.
        interstitialAd = new InterstitialAd(act, keyInt);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as its load completes, so loading and showing
                // happen in one step.
                if(ad != null ) {
                    // Show the ad
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    public void setAdverBanner() {
        // BANNER_HEIGHT_50 fixes the banner height. The view is added to the layout before its
        // listener is set and before loadAd is called.
        adView = new AdView(act, keyBanner, AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        // Set an ad listener to catch various events.
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                BannerAdLoadFailed();
                Log.d("Ads", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(ad != null && linearLayout!=null){
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        adView.loadAd();
    }
    @Override
    public void loadBannerAdd() {
       setAdverBanner();
    }
    @Override
    public void terminate() {
        // Either ad is null if its load method was never called, hence the checks before destroy.
        if(interstitialAd !=null) interstitialAd.destroy();
        if(adView != null) adView.destroy();
        super.terminate();
    }

    @Override
    public void loadInterstitialAdd() {
        setAdverInterstitial();
    }
}
