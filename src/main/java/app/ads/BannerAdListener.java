/*
 * Ad listener that places a loaded banner. For BannerAdActivity it adds the banner under the
 * content and animates the screen's first child down by the banner's height, waiting until that
 * child has been laid out; for AdContainer it only fades the ad view in. The same object serves as
 * the ad listener, as the layout listener used for the wait and as the height animator's update
 * listener. BannerAdActivity's fields adView, adContainer, bannerHeight and heightAnimator are the
 * state it shares.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * The app's own banner listeners. Kind 0, BannerAdActivity's banner: once loaded it is added at the
 * bottom of the content frame, and the screen's layout shrinks by the banner's height over
 * 400 ms. Kind 1, AdContainer's banner: once loaded it fades in.
 */
public final class BannerAdListener extends AdListener implements ValueAnimator.AnimatorUpdateListener, View.OnLayoutChangeListener {
    public final int kind;
    public final FrameLayout container;
    /** BannerAdActivity for kind 0, the ad view for kind 1. */
    public final Object owner;

    /**
     * Shortcut for kind 0, with the content frame as container and the activity as owner.
     */
    public BannerAdListener(BannerAdActivity activity, FrameLayout content) {
        this(content, 0, activity);
    }

    public BannerAdListener(FrameLayout container, int kind, Object owner) {
        this.kind = kind;
        this.container = container;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        // Kind 1's owner is the ad view; it fades toward full opacity over 400 ms, which shows
        // only if its alpha starts lower.
        if (kind == 1) {
            ((View) owner).animate().alpha(1.0F).setDuration(400);
            return;
        }
        BannerAdActivity activity = (BannerAdActivity) owner;
        AdView adView = activity.adView;
        View layout = container.getChildAt(0);
        // A banner that is already shown only reloaded; a screen with no layout has no room to make.
        if (adView == null || adView.getParent() != null || layout == null) {
            return;
        }
        // Until the layout has its height there is nothing to shrink: wait for it.
        if (layout.getHeight() == 0) {
            layout.addOnLayoutChangeListener(this);
            return;
        }
        activity.adContainer = layout;
        // The full height, which the layout gets back when the banner goes.
        activity.bannerHeight = layout.getHeight();
        // E.g. a layout 1800 px tall and a 150 px banner give a target of 1650, so the banner fits
        // under the shrunk layout.
        int targetHeight = activity.bannerHeight - adView.getAdSize().getHeightInPixels(activity);
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ObjectAnimator animator = activity.heightAnimator;
        // Running from the full height down to the target frees, over 400 ms, the bottom strip the
        // banner was just added to.
        animator.setIntValues(activity.bannerHeight, targetHeight);
        animator.setInterpolator(BannerAdActivity.decelerateInterpolator);
        animator.setDuration(400);
        animator.addUpdateListener(this);
        animator.addListener(new BannerHeightListener(this, targetHeight));
        animator.start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Only kind 0 registers this listener, so owner is the BannerAdActivity; each frame writes
        // the animated height into the layout params and asks for a new layout.
        View layout = ((BannerAdActivity) owner).adContainer;
        layout.getLayoutParams().height = (Integer) animator.getAnimatedValue();
        layout.requestLayout();
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout now has a non-zero height; the listener removes itself first, so the retry in
        // onAdLoaded runs once and does not register again.
        if (bottom > top) {
            view.removeOnLayoutChangeListener(this);
            onAdLoaded();
        }
    }
}
