// Stand-in for the Flurry SDK, an analytics and ad service that can't be reached here.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH,
    RENDER,
    CLICK
}
