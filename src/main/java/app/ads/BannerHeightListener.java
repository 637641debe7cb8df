/*
 * Fixes the final banner height after a height animation: when the animation ends, it sets the
 * owning activity's ad container height to the target and requests a layout.
 */
package app.ads;

import android.animation.Animator;

public final class BannerHeightListener implements Animator.AnimatorListener {
    public final BannerAdListener adListener;
    public final int targetHeight;

    public BannerHeightListener(BannerAdListener adListener, int targetHeight) {
        this.adListener = adListener;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BannerAdActivity activity = (BannerAdActivity) adListener.owner;
        activity.adContainer.getLayoutParams().height = targetHeight;
        // Changing the LayoutParams height alone does not re-lay-out the view, so a layout pass is
        // requested explicitly.
        activity.adContainer.requestLayout();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
