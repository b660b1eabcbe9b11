/*
 * Keeps one chosen locale and applies it: on API 17 and later it sets an override configuration on
 * a ContextThemeWrapper, and below that it rewrites the application's resource configuration.
 * setLocale has to be called first, because with no locale set both update methods do nothing.
 */
package com.selbenex.multiuninstallernew;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.util.Locale;

public class LocaleUtils {
    private static Locale sLocale;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (sLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(sLocale);
            // applyOverrideConfiguration only works before the wrapper's resources are first used,
            // so this has to run early in the wrapper's lifecycle.
            wrapper.applyOverrideConfiguration(configuration);
        }
    }

    public static void updateConfig(Application app, Configuration configuration) {
        if (sLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Copies the passed configuration so the caller's object is left unchanged.
            Configuration config = new Configuration(configuration);
            config.locale = sLocale;
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static void setLocale(Locale locale) {
        sLocale = locale;
        if (sLocale != null) {
            Locale.setDefault(sLocale);
        }
    }
}
