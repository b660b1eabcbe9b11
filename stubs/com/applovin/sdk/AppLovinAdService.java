// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
// Every load fails on the main thread after it returns, as without a network.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public static final int NO_NETWORK = -103;

    public void loadNextAd(AppLovinAdSize adSize, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(NO_NETWORK));
    }
}
