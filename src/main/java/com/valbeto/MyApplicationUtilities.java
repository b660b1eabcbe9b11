package com.valbeto;

import android.app.Application;

/**
 * The application base class. ISPRO is set only by the licence callbacks.
 */
public class MyApplicationUtilities extends Application {
    public static boolean ISPRO = false;
}
