// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
