// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
// An interstitial dialog that is never loaded, so there is never one to show.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public void setAdLoadListener(AppLovinAdLoadListener listener) {
            }
        };
    }

    public static void show(Context context) {
    }
}
