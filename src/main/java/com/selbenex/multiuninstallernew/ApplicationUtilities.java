/*
 * Keeps the app-wide Lato font, loaded in onCreate; getFont gives Typeface.DEFAULT until then or
 * if loading yields null.
 */
package com.selbenex.multiuninstallernew;

import android.graphics.Typeface;

import com.valbeto.MyApplicationUtilities;
import com.valbeto.TypeFace.TypeFaceHelper;

public class ApplicationUtilities extends MyApplicationUtilities {
    private static Typeface font;

    public static Typeface getFont() {
        if (font != null) {
            return font;
        } else
            return Typeface.DEFAULT;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        font = TypeFaceHelper.get(this, "Lato-Medium.ttf");
    }
}
