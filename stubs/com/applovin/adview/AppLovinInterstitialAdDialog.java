// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    void setAdLoadListener(AppLovinAdLoadListener listener);
}
