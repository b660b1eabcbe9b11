// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
// A dialog that only ever gets ads from the ad service, which never has one, so it shows nothing.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
            }
        };
    }
}
