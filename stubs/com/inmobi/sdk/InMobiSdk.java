// Stand-in for the InMobi ads SDK, an ad service that can't be reached here.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public class InMobiSdk {
    private static LogLevel logLevel = LogLevel.NONE;

    public enum LogLevel {
        NONE,
        DEBUG
    }

    public static void init(Context context, String accountId) {
        if (logLevel == LogLevel.DEBUG) {
            Log.d("InMobi", "init " + accountId);
        }
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
