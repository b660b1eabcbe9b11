// Stand-in for the Facebook Audience Network SDK, an ad service that can't be reached here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * No ad server answers: a load ends in onError(NETWORK_ERROR), on the main thread after the
     * load call has returned.
     */
    static void fail(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NETWORK_ERROR));
        }
    }
}
