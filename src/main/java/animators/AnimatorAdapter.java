/*
 * End listener for MainActivity's calibration indicator fade-out: when the animation finishes, the
 * indicator is hidden unless the activity has become ready in the meantime.
 */
package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vellelix.compass.MainActivity;

/**
 * Animation end actions. Kind 6 hides the calibration indicator once it has faded out.
 */
public final class AnimatorAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // target must be the MainActivity; isReady and calibrationIndicator are read at the end of
        // the animation, not at construction, so later changes count.
        MainActivity activity = (MainActivity) target;
        // A fade-in cancels the fade-out before it shows the indicator; isReady is already true then.
        if (!activity.isReady) {
            // 4 is INVISIBLE, as the indicator starts in onCreate.
            activity.calibrationIndicator.setVisibility(4);
        }
    }
}
