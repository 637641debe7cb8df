/*
 * A smooth scroller whose behavior is fixed by the constructor that ran. The layout-manager
 * constructor sets injectBrokenScroll to 0, and the context-only constructor sets it to 1.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
  public final int injectBrokenScroll;

  public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
    super(context);
    injectBrokenScroll = 0;
  }

  public CarouselSmoothScroller(Context context) {
    super(context);
    injectBrokenScroll = 1;
  }

  @Override
  public int calculateDxToMakeVisible(View view, int snapPreference) {
    // With 0, dx and dy are both 0 and no scroll vector is returned; with 1, the
    // LinearSmoothScroller results are used.
    if (injectBrokenScroll == 0) return 0;
    return super.calculateDxToMakeVisible(view, snapPreference);
  }

  @Override
  public int calculateDyToMakeVisible(View view, int snapPreference) {
    if (injectBrokenScroll == 0) return 0;
    return super.calculateDyToMakeVisible(view, snapPreference);
  }

  @Override
  public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    if (injectBrokenScroll == 1) {
      // The value is milliseconds per pixel. At 160 dpi this is 0.625, so 1000 pixels take 625 ms;
      // denser screens scroll each pixel faster.
      return 100f / displayMetrics.densityDpi;
    } else {
      return super.calculateSpeedPerPixel(displayMetrics);
    }
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    if (injectBrokenScroll == 0) return null;
    return super.computeScrollVectorForPosition(targetPosition);
  }
}
