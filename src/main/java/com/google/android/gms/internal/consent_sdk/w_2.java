package com.google.android.gms.internal.consent_sdk;

import android.preference.PreferenceManager;
import android.widget.Button;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;

/**
 * The main screen's heading type: b is 0 for magnetic north and 1 for true north, c the activity
 * whose heading button shows it. It starts from the stored "heading_type".
 */
public final class w_2 {
    public int b;
    public final MainActivity c;

    public w_2(MainActivity activity) {
        this.c = activity;
        j(activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0)
                .getInt("heading_type", 0));
    }

    /** Applies the heading type and shows it on the heading button. */
    public final void j(int type) {
        this.b = type;
        Button button = c.findViewById(R.id.heading_button);
        button.setText(type == 1 ? R.string.heading_true_north : R.string.heading_magnetic_north);
    }
}
