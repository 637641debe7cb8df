/*
 * Static view helpers; the private constructor keeps the class from being instantiated.
 */
package ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

/** Small helpers for the app's views. */
public final class UiUtils {
    private UiUtils() {
    }

    /** Gives the short haptic tick of a pressed button. */
    public static void onButtonClicked(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
