// Stand-in for the Flurry SDK, an analytics and ad service that can't be reached here.
// No ad is fetched: fetchAd fails with FETCH on the main thread after it returns.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) {
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        final FlurryAdInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, FlurryAdErrorType.FETCH, FlurryAdBanner.NO_NETWORK));
        }
    }

    public void displayAd() {
    }

    public void destroy() {
        listener = null;
    }
}
