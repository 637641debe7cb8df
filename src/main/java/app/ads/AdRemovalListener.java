/*
 * Removes the banner once a hide animation ends: the ad view is taken out of the activity's
 * content frame, destroyed and its field cleared. Cancel, repeat and start callbacks do nothing.
 */
package app.ads;

import android.animation.Animator;
import android.widget.FrameLayout;

public final class AdRemovalListener implements Animator.AnimatorListener {
    public final BannerAdActivity activity;

    public AdRemovalListener(BannerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BannerAdActivity activity = this.activity;
        // The null check makes a repeated end callback a no-op once the view is gone.
        if (activity.adView != null) {
            ((FrameLayout) activity.findViewById(android.R.id.content)).removeView(activity.adView);
            activity.adView.destroy();
            // Clearing the field lets a later loadAd call build a fresh view instead of reusing a
            // destroyed one.
            activity.adView = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
