/*
 * Fragment that, on each creation, schedules a DelayedUiTask to run once, one second later, on a
 * new Timer's background thread.
 */
package app.compass.handlers;

import android.os.Bundle;

import java.util.Timer;

import androidx.fragment.app.Fragment;

import app.compat.BaseActivity;

public final class DelayedCheckFragment extends Fragment {
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Throws ClassCastException if the host activity is not a BaseActivity.
        var activity = (BaseActivity) requireActivity();
        Timer timer = new Timer();
        timer.schedule(new DelayedUiTask(activity, this), 1000L);
    }
}
