// Stand-in for the StartApp SDK, an ad service that can't be reached here.
// An interstitial that is never received: loadAd fails on the main thread after it returns.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    @Override
    public boolean show() {
        return false;
    }
}
