// Stand-in for Google Mobile Ads (Google Play services), an ad service that can't be reached here.
// No ad server answers, so a load fails with ERROR_CODE_NETWORK_ERROR.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Answers a load through the listener's failure callback, on the main thread after the load
     * call has returned.
     */
    static void fail(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR));
        }
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
