/*
 * Wraps a Google Analytics tracker tied to one activity. The constructor turns a string resource
 * into the tracking ID and enables exception, advertising-ID and automatic activity reporting. It
 * also chains a crash reporter ahead of the current default uncaught-exception handler. The
 * analytics and tracker fields are static, so each new instance replaces them for every other
 * instance. startSession and stopSession report the held activity's start and stop, and sendEvent
 * posts events through the shared tracker.
 */
package com.valbeto.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class AnaliticsTool {

    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    Activity act;

    public AnaliticsTool(Activity act, int analyticsID) {
        super();
        this.act = act;
        analytics = GoogleAnalytics.getInstance(this.act);
        // analyticsID is a string resource ID; the tracking ID is that resource's text, not the
        // int itself.
        tracker = analytics.newTracker(this.act.getResources().getString(analyticsID));
        tracker.enableExceptionReporting(true);

        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        // Each construction wraps whichever handler is installed at that moment, so creating
        // several instances stacks one reporter on another.
        this.registerExceptionReporter(act);

    }

    private void registerExceptionReporter(Context ctx) {
        // The previous default handler is passed in so the reporter records the crash and then
        // hands the throwable on to it.
        ExceptionReporter exceptionReporter = new ExceptionReporter(
                tracker, Thread.getDefaultUncaughtExceptionHandler(), ctx);

        exceptionReporter.setExceptionParser(new StandardExceptionParser(ctx, null) {
            @Override
            public String getDescription(String threadName, Throwable t) {
                // The description is the thread name in braces followed by the full stack trace,
                // for example "{main} java.lang.IllegalStateException ...".
                return "{" + threadName + "} " + Log.getStackTraceString(t);
            }
        });

        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }

    public void startSession() {
        GoogleAnalytics.getInstance(this.act).reportActivityStart(this.act);
    }

    public void sendEvent(String category, String action, String label) {
        try {
            // Sending is skipped when no tracker exists, and any exception from building or
            // sending the hit is caught here, so event logging does not propagate errors to
            // callers.
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build());
            }
        }catch (Exception e){

        }
    }

    public void stopSession() {
        GoogleAnalytics.getInstance(this.act).reportActivityStop(this.act);
    }
}
