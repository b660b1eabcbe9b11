// Stand-in for the InMobi ads SDK, an ad service that can't be reached here.
// It never loads: load() fails on the main thread after it returns, and isReady stays false.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InMobiInterstitial {
    private final InterstitialAdListener2 listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Network unreachable")));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public interface InterstitialAdListener2 {
        void onAdDismissed(InMobiInterstitial interstitial);

        void onAdDisplayed(InMobiInterstitial interstitial);

        void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params);

        void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial interstitial);

        void onAdLoadSucceeded(InMobiInterstitial interstitial);

        void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial interstitial);

        void onAdWillDisplay(InMobiInterstitial interstitial);

        void onUserLeftApplication(InMobiInterstitial interstitial);
    }
}
