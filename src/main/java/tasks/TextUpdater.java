/*
 * UI-thread runnable whose type decides what target and value are. For type 25 they are a
 * SpinnerState and the frame's text; otherwise they are the activity to show a toast on and the
 * fragment to check.
 */
package tasks;

import android.widget.TextView;
import android.widget.Toast;

import app.compass.handlers.DelayedCheckFragment;
import app.compat.BaseActivity;

import com.vellelix.compass.R;

import progress.SpinnerState;

/**
 * Text work run on the UI thread. Type 25 shows the next spinner frame, and type 26 shows the
 * Christmas greeting while its fragment is still added.
 */
public final class TextUpdater implements Runnable {
    public final Object target;
    public final Object value;
    public final int type;

    public TextUpdater(Object target, Object value, int type, boolean flag) {
        this.target = target;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 25: {
                ((SpinnerState) this.target).label.setText((String) this.value);
                return;
            }
            default: {
                // Checking isAdded at run time keeps the greeting from showing after the fragment
                // was removed while the task waited; every type other than 25 lands here.
                if (((DelayedCheckFragment) this.value).isAdded()) {
                    Toast.makeText((BaseActivity) this.target, R.string.merry_christmas, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
