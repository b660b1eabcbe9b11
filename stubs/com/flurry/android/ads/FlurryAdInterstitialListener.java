// Stand-in for the Flurry SDK, an analytics and ad service that can't be reached here.
package com.flurry.android.ads;

public interface FlurryAdInterstitialListener {
    void onFetched(FlurryAdInterstitial interstitial);

    void onRendered(FlurryAdInterstitial interstitial);

    void onDisplay(FlurryAdInterstitial interstitial);

    void onClose(FlurryAdInterstitial interstitial);

    void onAppExit(FlurryAdInterstitial interstitial);

    void onClicked(FlurryAdInterstitial interstitial);

    void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType errorType, int errorCode);

    void onVideoCompleted(FlurryAdInterstitial interstitial);
}
