/*
 * Timer callback that does one unit of repeated work chosen by type: 0 advances a dotted progress
 * animation, and any other type asks MainActivity to run a UiRunnable. TimerTask runs on the
 * Timer's background thread, so both branches hand their UI work to runOnUiThread.
 */
package app.compass.handlers;

import com.vellelix.compass.MainActivity;

import java.util.TimerTask;

import progress.SpinnerState;
import tasks.TextUpdater;
import tasks.UiRunnable;

public final class TickTask extends TimerTask {
    public final int type;
    public final Object target;

    public TickTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Builds the next frame of the dotted progress text: 1, 3 or 5 dots
                SpinnerState spinnerState = (SpinnerState) this.target;
                // Step 0 builds one "· ", step 1 three and step 2 five. The step then advances and
                // wraps from 3 back to 0, so the frames cycle through 1, 3, 5, 1 dots.
                StringBuilder sb = new StringBuilder((spinnerState.step * 2) + 1);
                for (int i = 0; i < (spinnerState.step * 2) + 1; i++) {
                    sb.append("· ");
                }
                String dots = sb.toString();
                int nextStep = spinnerState.step + 1;
                spinnerState.step = nextStep;
                if (nextStep > 2) {
                    spinnerState.step = 0;
                }
                ((MainActivity) spinnerState.activity).runOnUiThread(new TextUpdater(spinnerState, dots, 25, false));
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.runOnUiThread(new UiRunnable(10, mainActivity));
                return;
        }
    }
}
