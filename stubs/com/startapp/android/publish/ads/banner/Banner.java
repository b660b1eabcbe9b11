// Stand-in for the StartApp SDK, an ad service that can't be reached here.
// A plain RelativeLayout that loads itself when made, as the SDK's banner does, and never fills:
// it fails on the main thread after the constructor returns.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
