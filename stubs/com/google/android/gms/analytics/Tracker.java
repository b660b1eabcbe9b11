// Stand-in for Google Analytics (Google Play services): a tracker that logs each hit it is sent,
// as no analytics server is reached here.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, trackingId + " " + hit);
    }
}
