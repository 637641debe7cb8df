/*
 * Update listener that copies an animator's running value into a RatingBar, so the bar follows the
 * animation frame by frame.
 */
package animation;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

/**
 * Animator update actions. Kind 1 sets the rating bar to the animator's current star count.
 */
public final class RatingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final RatingBar ratingBar;

    public RatingAnimator(int kind, RatingBar ratingBar) {
        this.kind = kind;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must run on int values, or this
        // throws a ClassCastException; whole numbers give whole stars.
        ratingBar.setRating(((Integer) animation.getAnimatedValue()).intValue());
    }
}
