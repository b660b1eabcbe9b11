// Stand-in for Google Mobile Ads (Google Play services), an ad service that can't be reached here.
// It never loads, so isLoaded stays false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.fail(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
