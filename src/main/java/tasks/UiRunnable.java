/*
 * Shows a long toast saying no heading has arrived, but only if MainActivity's hasReceivedHeading
 * flag is still false when this runs.
 */
package tasks;

import android.widget.Toast;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;

/**
 * Main activity work run on the UI thread. Type 10 runs five seconds after each resume: when no
 * heading has arrived since then, the user is told that the compass sensor sends nothing.
 */
public final class UiRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public UiRunnable(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // The flag is read at run time, so a heading that arrives any time before this runs
        // suppresses the toast; the tests set it to true before closing a screen for the same
        // reason.
        if (!mainActivity.hasReceivedHeading) {
            Toast.makeText(mainActivity, R.string.no_heading, Toast.LENGTH_LONG).show();
        }
    }
}
