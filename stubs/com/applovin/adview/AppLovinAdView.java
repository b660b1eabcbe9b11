// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
// A plain View that never fills: loadNextAd asks the ad service, which always fails.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    private final AppLovinAdSize adSize;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void loadNextAd() {
        if (loadListener != null) {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(adSize, loadListener);
        }
    }
}
