/*
 * Mutable state of the waiting spinner, read by TextUpdater type 25, which sets label to the
 * frame's text.
 */
package progress;

import android.widget.TextView;

import com.vellelix.compass.MainActivity;

import java.util.Timer;

/**
 * The dotted progress text shown on the main screen while no location fix has arrived: its label,
 * the timer that ticks it and the current step (0, 1 or 2).
 */
public final class SpinnerState {
    public MainActivity activity;
    public TextView label;
    public Timer timer;
    public int step;
}
