/*
 * Watches a view's layout and, only when its width or height differs from before, posts a
 * PostedTask built from 5 and the carousel layout manager.
 */
package carousel;

import android.view.View;

import tasks.PostedTask;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public final void onLayoutChange(
      View view,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // Only react when the size of the view has changed.
    if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
      // Posting queues the task on the view's message queue, so it runs after this layout callback
      // returns rather than inside it.
      view.post(
          new PostedTask(
              5,
              layoutManager));
    }
  }
}
