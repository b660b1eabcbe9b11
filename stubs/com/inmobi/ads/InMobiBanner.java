// Stand-in for the InMobi ads SDK, an ad service that can't be reached here.
// A plain RelativeLayout that never fills: each load fails on the main thread after load() returns.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshInterval(int seconds) {
    }

    public void load() {
        final BannerAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(this, new InMobiAdRequestStatus("Network unreachable")));
        }
    }

    public interface BannerAdListener {
        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);

        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);
    }
}
