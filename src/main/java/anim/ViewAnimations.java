/*
 * A one-call entrance effect: the view is reset to invisible and zero size, then grows and fades
 * to full size over the default duration.
 */
package anim;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * View entrance animations.
 */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Fades and scales the view in from nothing, after the given delay in ms. */
    public static void animateIn(View view, long delay) {
        // The reset comes first so the view starts from nothing even if it was shown before;
        // scaling happens around the view's pivot, by default its centre.
        view.setAlpha(0.0F);
        view.setScaleX(0.0F);
        view.setScaleY(0.0F);
        view.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setStartDelay(delay)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
