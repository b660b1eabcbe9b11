// Stand-in for the Facebook Audience Network SDK, an ad service that can't be reached here.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
