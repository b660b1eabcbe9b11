/*
 * Connects Flurry ads to the Adv contract. The constructor starts the Flurry agent for the app
 * key. loadBannerAdd fetches a banner straight into the inherited linearLayout, and
 * loadInterstitialAdd fetches an interstitial that displays itself once fetched. Banner errors
 * call BannerAdLoadFailed for the failure listeners, while interstitial errors are only logged.
 * terminate destroys whichever ads exist before deferring to Adv.
 */
package com.valbeto.advertisement.mediation.networks;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.valbeto.advertisement.mediation.Adv;

public class FlurryNetwork extends Adv {
    Activity act;
    String keyBanner;
    String keyInt;
    FlurryAdBanner mFlurryAdBanner;
    FlurryAdInterstitial mFlurryAdInterstitial;

    /**
     * appKey goes only to the agent. banner and inter are passed on to Adv and are also used as
     * the keys of the banner and interstitial objects.
     */
    public FlurryNetwork(Activity act, String appKey, String banner, String inter, LinearLayout linearLayout) {
        super(act, banner, inter, linearLayout);
        this.act = act;
        this.keyBanner = banner;
        this.keyInt = inter;
        this.linearLayout = linearLayout;

        // Enables logging and uncaught-exception capture and sets session continuation to 10
        // milliseconds. build runs here, before either load method can fetch an ad.
        FlurryAgent.Builder builder = new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10)
                .withLogEnabled(true);
        builder.build(act, appKey);
    }

    public void setAdverInterstitial() {
        FlurryAdInterstitialListener flurryAdInterstitialListener = new FlurryAdInterstitialListener() {
            @Override
            public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
                // The ad is displayed from onFetched, so fetching leads straight to showing
                // without a separate call.
                flurryAdInterstitial.displayAd();
            }

            @Override
            public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onClose(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {

            }

            @Override
            public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
                // Interstitial errors are logged with their type and code; no failure listener is
                // notified on this path.
                Log.d("Flurry", "" + flurryAdErrorType.toString() + i);
            }

            @Override
            public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {

            }
        };

        // A new interstitial replaces the field on each call, so terminate destroys only the most
        // recent one.
        mFlurryAdInterstitial = new FlurryAdInterstitial(act, keyInt);
        mFlurryAdInterstitial.setListener(flurryAdInterstitialListener);
        mFlurryAdInterstitial.fetchAd();
    }

    public void setAdverBanner() {
        // The banner is bound to linearLayout in its constructor, so fetchAndDisplayAd places it
        // without an explicit addView.
        mFlurryAdBanner = new FlurryAdBanner(act, linearLayout, keyBanner);
        mFlurryAdBanner.setListener(new FlurryAdBannerListener() {
            @Override
            public void onFetched(FlurryAdBanner flurryAdBanner) {
                // The layout becomes visible only once a banner has been fetched.
                if (flurryAdBanner != null && linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRendered(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onAppExit(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onClicked(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

            }

            @Override
            public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
                // Listeners are notified before the error type is logged.
                BannerAdLoadFailed();
                Log.d("flurry", "flurryAdErrorType:" + flurryAdErrorType.toString());
            }
        });
        mFlurryAdBanner.fetchAndDisplayAd();
    }

    @Override
    public void loadBannerAdd() {
        setAdverBanner();
    }

    @Override
    public void terminate() {
        // The null checks cover ads whose load method was never called.
        if (mFlurryAdInterstitial != null) mFlurryAdInterstitial.destroy();
        if (mFlurryAdBanner != null) mFlurryAdBanner.destroy();
        super.terminate();
    }

    @Override
    public void loadInterstitialAdd() {
        setAdverInterstitial();

    }
}
