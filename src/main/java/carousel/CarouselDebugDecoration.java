/*
 * Draws debug lines over a RecyclerView that uses a CarouselLayoutManager, running one pass per
 * entry in the keylines list on every onDrawOver call. A single Paint is reused for all of them.
 * Its width is reset from a dimension resource on each draw, and its color is set for each keyline
 * from a channel-by-channel blend of magenta and blue. Each line lies along an edge of the layout
 * manager's b bounds, and e() decides whether it is vertical or horizontal.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.vellelix.compass.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An ItemDecoration that draws the carousel keylines for debugging. */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

  /**
   * Shared by every line drawn; the width is overwritten at the start of each draw and the color
   * before each keyline.
   */
  public final Paint paint = new Paint();

  public final List<Keyline> keylines = Collections.unmodifiableList(new ArrayList<>());

  /** Constructs a Decoration for drawing keylines for debugging purposes. */
  public CarouselDebugDecoration() {
    // This width only holds until the first onDrawOver, which replaces it with the resource
    // dimension before anything is drawn.
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(
      Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    super.onDrawOver(canvas, recyclerView, state);

    // getDimension returns pixels scaled for the screen density, so the line thickness follows the
    // device.
    float defaultLineWidth =
        recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
    paint.setStrokeWidth(defaultLineWidth);

    for (Keyline keyline : keylines) {
      // Blend from magenta towards blue at a ratio of 0.
      float inverseRatio = 1.0F - 0.0F;
      // The inverse ratio is 1 and blue is weighted 0, so each channel equals magenta's: alpha
      // 255, red 255, green 0, blue 255.
      float alpha = Color.alpha(Color.MAGENTA) * inverseRatio + Color.alpha(Color.BLUE) * 0.0F;
      float red = Color.red(Color.MAGENTA) * inverseRatio + Color.red(Color.BLUE) * 0.0F;
      float green = Color.green(Color.MAGENTA) * inverseRatio + Color.green(Color.BLUE) * 0.0F;
      float blue = Color.blue(Color.MAGENTA) * inverseRatio + Color.blue(Color.BLUE) * 0.0F;
      paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

      float leftOrTop;
      float rightOrBottom;

      // The cast requires the RecyclerView's layout manager to be a CarouselLayoutManager; any
      // other type throws ClassCastException here.
      if (((CarouselLayoutManager) recyclerView.getLayoutManager()).e()) {
        leftOrTop =
            ((CarouselLayoutManager) recyclerView.getLayoutManager()).b.getTopBound();
        rightOrBottom = ((CarouselLayoutManager) recyclerView.getLayoutManager()).b.getBottomBound();
        // When e() is true, the line is vertical at x = 0 and spans b's top bound to its bottom
        // bound.
        canvas.drawLine(0F, leftOrTop, 0F, rightOrBottom, paint);
      } else {
        leftOrTop =
            ((CarouselLayoutManager) recyclerView.getLayoutManager()).b.getLeftBound();
        rightOrBottom = ((CarouselLayoutManager) recyclerView.getLayoutManager()).b.getRightBound();
        // Otherwise the line is horizontal at y = 0 and spans b's left bound to its right bound.
        canvas.drawLine(leftOrTop, 0F, rightOrBottom, 0F, paint);
      }
    }
  }
}
