/*
 * A ListPreference that keeps its summary in its own field and returns that from getSummary
 * instead of the base class's value. Only the two- and four-argument constructors seed the field
 * from the custom mysummary attribute; the other two leave it null until setSummary is called.
 */
package com.valbeto.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

import com.valbeto.R;

public class MyListPreference extends ListPreference {
    
    CharSequence mSummary;

    public MyListPreference(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyListPreference, defStyleAttr, defStyleRes);
        mSummary = a.getString(R.styleable.MyListPreference_mysummary);
		a.recycle();
	}

	public MyListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyListPreference);
        mSummary = a.getString(R.styleable.MyListPreference_mysummary);
        a.recycle();
	}

	public MyListPreference(Context context) {
		super(context);
	}

	@Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // Both branches leave mSummary equal to the argument, so the field ends up holding the
        // last value passed in. The base call still runs first.
        if(summary == null && mSummary != null) {
            mSummary = null;
        } else if(summary != null && !summary.equals(mSummary)) {
            mSummary = summary;
        }
    }
	
    @Override
    public CharSequence getSummary() {
    	// Returns the stored text unchanged, bypassing ListPreference's own getSummary, so the
    	// base class's handling of the selected entry is not applied here.
    	return mSummary;
    }

}
