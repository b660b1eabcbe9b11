// Stand-in for the Flurry SDK, an analytics and ad service that can't be reached here.
// No ad is fetched: fetchAndDisplayAd puts nothing into the layout and fails with FETCH on the
// main thread after it returns.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class FlurryAdBanner {
    static final int NO_NETWORK = 1;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup layout, String adSpace) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAndDisplayAd() {
        final FlurryAdBannerListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, FlurryAdErrorType.FETCH, NO_NETWORK));
        }
    }

    public void destroy() {
        listener = null;
    }
}
