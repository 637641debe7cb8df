/*
 * Computes bounds from a CarouselLayoutManager's size and padding, switching on orientation.
 * Orientation 0 insets left and right by the padding and spans the full height. Any other
 * orientation insets top and bottom and spans the full width.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class ViewportBoundsImpl extends ViewportBounds {

    public final int orientation;

    public final CarouselLayoutManager layoutManager;

    public ViewportBoundsImpl(CarouselLayoutManager layoutManager, int orientation) {
        // value becomes 0 for orientation 1 and 1 for any other orientation; mode 0 makes toString
        // use the default form.
        super(orientation == 1 ? 0 : 1, 0);
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getLeftBound() {
        switch (orientation) {
            case 1:
            default:
                // Case 1 shares the default branch, so only orientation 0 reads the left padding.
                return 0;
            case 0:
                return layoutManager.getPaddingLeft();
        }
    }

    @Override
    public final int getRightBound() {
        switch (orientation) {
            default:
                return layoutManager.getWidth();
            case 0:
                // For example, width 1080 with right padding 40 gives 1040.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
        }
    }

    @Override
    public final int getTopBound() {
        switch (orientation) {
            default:
                return layoutManager.getPaddingTop();
            case 0:
                return 0;
        }
    }

    @Override
    public final int getBottomBound() {
        switch (orientation) {
            default:
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            case 0:
                return layoutManager.getHeight();
        }
    }

    @Override
    public final int getEndOffset() {
        switch (orientation) {
            default:
                // Non-zero only when orientation is not 0 and the layout runs right to left, and then
                // it is the full width.
                return layoutManager.getLayoutDirection() == 1 ? layoutManager.getWidth() : 0;
            case 0:
                return 0;
        }
    }
}
