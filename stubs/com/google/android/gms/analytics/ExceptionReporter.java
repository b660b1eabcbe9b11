// Stand-in for Google Analytics (Google Play services): reports an uncaught exception to its
// tracker, then hands it on to the handler it was given.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collections;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler next;
    private StandardExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler next, Context context) {
        this.tracker = tracker;
        this.next = next;
        this.parser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(StandardExceptionParser parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        tracker.send(Collections.singletonMap("exception", parser.getDescription(thread.getName(), t)));
        if (next != null) {
            next.uncaughtException(thread, t);
        }
    }
}
