package com.valbeto.TypeFace;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

public class TypeFaceHelper {
    /**
     * Loads a font from the app's assets; null when the asset is missing or not a font.
     */
    public static Typeface get(Context context, String assetPath) {
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (Exception e) {
            return null;
        }
    }

    public static SpannableString getSpannableString(Typeface typeface, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TypefaceSpan(typeface), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
