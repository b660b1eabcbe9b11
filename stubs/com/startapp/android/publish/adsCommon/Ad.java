// Stand-in for the StartApp SDK, an ad service that can't be reached here.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
    /**
     * Shows the ad if one was received; false when there is none.
     */
    public abstract boolean show();
}
