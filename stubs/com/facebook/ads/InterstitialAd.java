// Stand-in for the Facebook Audience Network SDK, an ad service that can't be reached here.
// It never loads, so show has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.fail(this, listener);
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
