/*
 * Wraps the Google Mobile Ads SDK behind the Adv contract. loadBannerAdd builds an AdView inside
 * the given layout, and loadInterstitialAdd requests a full-screen ad that shows itself once
 * loaded. Load failures from either ad go to the inherited BannerAdLoadFailed, which notifies the
 * registered failure listeners. terminate destroys the banner before deferring to Adv.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valbeto.advertisement.mediation.Adv;
import com.valbeto.advertisement.mediation.AdvInt;

/**
 * Admob concrete mediation class.
 */
public class AdmobNetwork extends Adv implements AdvInt  {
    AdView adView;
    InterstitialAd interstitial;

    Activity act;
    LinearLayout advLayout;
    /**
     * Used as the ad unit id for both the banner and the interstitial, so one key serves both
     * formats.
     */
    String appCode;

    public AdmobNetwork(Activity act, String key, LinearLayout _linearlayout) {
        super(act, key, _linearlayout);
        this.act = act;
        this.advLayout = _linearlayout;
        this.appCode = key;

    }
    /**
     * Each call creates a new AdView and appends it to advLayout, so calling it twice leaves two
     * banners in the layout.
     */
    private void loadBanner() {
        adView = new AdView(act);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(appCode);
        advLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().
                        // Add a test device to show Test Ads
                        addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                        addTestDevice("359585044969522").
                        addTestDevice("128fdb0784232375").
                        addTestDevice("357513068111567")
                        .build();
        // The listener is attached before loadAd so the load result reaches it: a failure notifies
        // the failure listeners and a success makes the layout visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                if(adView != null && advLayout != null){
                    advLayout.setVisibility(View.VISIBLE);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequest);

    }
    /**
     * Builds a fresh InterstitialAd into the interstitial field. The listener shows it as soon as
     * onAdLoaded reports it ready, and a failure goes to the same failure listeners as the banner.
     */
    public void loadInterstitial(){

        interstitial = new InterstitialAd(act);
        interstitial.setAdUnitId(appCode);

        AdRequest adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice("359585044969522")
                .addTestDevice("128fdb0784232375")
                .build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                BannerAdLoadFailed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                // The isLoaded check means show is only called on an ad that has finished loading.
                if(interstitial != null && interstitial.isLoaded()){
                    interstitial.show();
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        interstitial.loadAd(adRequest);
    }
    /**
     * Replaces the interstitial field with a new ad and starts its load without a listener. The
     * caller gets it while it is still loading and must check isLoaded before calling show; load
     * failures are not reported to the failure listeners here.
     */
    public InterstitialAd getAdvInterstitial(){
        interstitial = new InterstitialAd(act);
        interstitial.setAdUnitId(appCode);

        AdRequest adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice("359585044969522")
                .addTestDevice("128fdb0784232375")
                .build();

        interstitial.loadAd(adRequest);
        return interstitial;

    }
    /**
     * override implementation of base class
     */
    @Override
    public void loadBannerAdd() {
        loadBanner();
    }

    @Override
    public void loadInterstitialAdd() {
        loadInterstitial();
    }

    @Override
    public void terminate() {
        // Only the banner is destroyed here; adView stays null if no banner was ever loaded.
        if(adView!=null) adView.destroy();
        super.terminate();
    }

}
