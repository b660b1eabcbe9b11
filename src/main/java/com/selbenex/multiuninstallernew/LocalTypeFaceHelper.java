/*
 * Wraps a string, given directly or as an activity string resource, in a SpannableString styled
 * with the app font from ApplicationUtilities.getFont through TypeFaceHelper.
 */
package com.selbenex.multiuninstallernew;

import android.app.Activity;
import android.text.SpannableString;

import com.valbeto.TypeFace.TypeFaceHelper;

public class LocalTypeFaceHelper {
    public static SpannableString getTypefaceString(int resId, Activity act) {
        return TypeFaceHelper.getSpannableString(ApplicationUtilities.getFont(), act.getResources().getString(resId));
    }

    public static SpannableString getTypefaceString(String str) {
        return TypeFaceHelper.getSpannableString(ApplicationUtilities.getFont(), str);
    }
}
