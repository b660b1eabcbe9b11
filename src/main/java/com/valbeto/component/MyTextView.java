/*
 * A TextView that loads its font from an asset path given in the custom typeface XML attribute.
 * All three constructors funnel into init, and the code-only constructor passes null so that no
 * custom font is applied.
 */
package com.valbeto.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valbeto.R;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyTextView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String typeFace = a.getString(R.styleable.MyTextView_typeface);

            // Without the attribute the inherited typeface is kept. The value is a path inside
            // assets, and a new Typeface is created for every view that sets it.
            if (typeFace != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), typeFace );
                setTypeface(myTypeface);
            }
            // Recycling returns the TypedArray to the system, so it must come after the last read.
            a.recycle();
        }
    }


}
