// Stand-in for the Facebook Audience Network SDK, an ad service that can't be reached here.
// A plain View that never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.fail(this, listener);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
