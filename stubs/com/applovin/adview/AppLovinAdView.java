// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
// A plain View that never fills: loadNextAd fails on the main thread after it returns.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
    public static final int NO_NETWORK = -103;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void loadNextAd() {
        final AppLovinAdLoadListener l = loadListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.failedToReceiveAd(NO_NETWORK));
        }
    }
}
