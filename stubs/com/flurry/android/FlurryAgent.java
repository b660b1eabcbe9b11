// Stand-in for the Flurry SDK, an analytics and ad service that can't be reached here.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public void build(Context context, String apiKey) {
            if (logEnabled) {
                Log.i("FlurryAgent", "init " + apiKey);
            }
        }
    }
}
