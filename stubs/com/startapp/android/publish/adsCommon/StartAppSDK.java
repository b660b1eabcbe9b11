// Stand-in for the StartApp SDK, an ad service that can't be reached here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String accountId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + accountId + " " + appId);
    }
}
