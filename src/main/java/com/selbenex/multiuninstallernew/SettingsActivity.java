package com.selbenex.multiuninstallernew;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen; its values go to the default preferences that Applications reads.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
