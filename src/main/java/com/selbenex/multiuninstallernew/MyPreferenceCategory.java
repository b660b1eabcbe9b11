/*
 * PreferenceCategory subclass that only passes both constructors through, so it behaves exactly as
 * its base, including when inflated from XML.
 */
package com.selbenex.multiuninstallernew;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

public class MyPreferenceCategory extends PreferenceCategory{
    public MyPreferenceCategory(Context context) {
        super(context);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
