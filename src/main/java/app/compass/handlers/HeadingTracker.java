/*
 * Keeps the current heading reference and mirrors it on the main screen's heading button; changes
 * go through setType, so the label stays in step with type.
 */
package app.compass.handlers;

import android.preference.PreferenceManager;
import android.widget.Button;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;

/**
 * The main screen's heading type: type is 0 for magnetic north and 1 for true north, activity the
 * activity whose heading button shows it. It starts from the stored "heading_type".
 */
public final class HeadingTracker {
    public int type;
    public final MainActivity activity;

    public HeadingTracker(MainActivity activity) {
        this.activity = activity;
        // The button is looked up here, so the activity's layout must be set before this
        // constructor runs; a missing key gives 0, magnetic north.
        setType(activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0)
                .getInt("heading_type", 0));
    }

    /** Applies the heading type and shows it on the heading button. */
    public final void setType(int type) {
        this.type = type;
        Button button = activity.findViewById(R.id.heading_button);
        // Any value other than 1 is shown as magnetic north.
        button.setText(type == 1 ? R.string.heading_true_north : R.string.heading_magnetic_north);
    }
}
