// Stand-in for the AppLovin SDK, an ad service that can't be reached here.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1);
    private final int height;

    private AppLovinAdSize(int height) {
        this.height = height;
    }

    /**
     * The height in dp.
     */
    public int getHeight() {
        return height;
    }
}
