/*
 * RecyclerView decoration that reserves space below every item and draws the theme's list divider
 * there. The constructor reads the divider drawable through the attribute array in
 * PackageInstallUtils and fixes the drawn thickness at one density-independent pixel.
 */
package app.compass.handlers;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdActivity;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int dividerHeight;

    public DividerItemDecoration(BannerAdActivity context) {
        Resources resources = context.getResources();
        float density = 1 * resources.getDisplayMetrics().density;
        if (Float.isNaN(density)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // One dp rounded to pixels: density 2.625 gives 3, density 1 gives 1.
        int dividerHeight = Math.round(density);
        this.dividerHeight = dividerHeight;

        TypedArray ta = context.obtainStyledAttributes(PackageInstallUtils.dividerAttrs);
        // Null when the theme defines no list divider; onDraw then draws nothing.
        this.divider = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.getClass();
        view.getClass();
        state.getClass();

        Drawable divider = this.divider;
        // Each item gets a bottom offset equal to the drawable's intrinsic height; with no divider
        // from the theme this line throws NullPointerException.
        divider.getClass();
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.getClass();
        parent.getClass();
        state.getClass();

        Rect bounds = new Rect();

        boolean clipToPadding = parent.getClipToPadding();
        int right;
        int left;

        // With clipToPadding, drawing is clipped to the padded area and the divider spans between
        // the side paddings; otherwise it spans the full width.
        if (clipToPadding) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth();
            left = 0;
        }

        int cc = parent.getChildCount();
        for (int i = 0; i < cc; i++) {
            View child = parent.getChildAt(i);
            // These bounds include decoration offsets and margins, so bounds.bottom is the bottom
            // of the space reserved in getItemOffsets.
            parent.getDecoratedBoundsWithMargins(child, bounds);

            int top = bounds.bottom;
            float translationY = child.getTranslationY();
            if (Float.isNaN(translationY)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }

            // The divider sits at the bottom edge of each child.
            int bottom = Math.round(translationY) + top;
            // Adding translationY keeps the divider with an item while it animates. Example:
            // bounds.bottom 200, translationY 10.4 and dividerHeight 3 give a band from 207 to
            // 210.
            int dividerTop = bottom - dividerHeight;

            Drawable divider = this.divider;
            if (divider != null) {
                divider.setBounds(left, dividerTop, right, bottom);
                divider.draw(c);
            }
        }
    }
}
