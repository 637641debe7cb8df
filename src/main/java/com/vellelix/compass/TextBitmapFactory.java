/*
 * Draws one line of white text into a new bitmap sized for GL upload, ready to wrap in a Sprite
 * with the same width and height.
 */
package com.vellelix.compass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** White label bitmaps for the compass renderer, drawn flipped like its other bitmaps. */
final class TextBitmapFactory {
    private TextBitmapFactory() {
    }

    /**
     * The text fills the top-left width × height part (its bounds plus 2 px padding on each side)
     * of a power-of-two bitmap.
     */
    static Bitmap create(int width, int height, String text, float textSize) {
        // max(…, 1) keeps a zero size from giving an empty bitmap; e.g. 27 × 0 becomes 32 × 1.
        Bitmap bitmap = Bitmap.createBitmap(PowerOfTwo.nextPowerOfTwo(Math.max(width, 1)),
                PowerOfTwo.nextPowerOfTwo(Math.max(height, 1)), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Canvas canvas = new Canvas(bitmap);
        // Mirroring about the middle of the used height keeps the flipped text inside the top-left
        // rectangle.
        canvas.scale(1, -1, width / 2f, height / 2f);
        // bounds.top is negative above the baseline, so with top -20 and left 1 the text is drawn
        // at (1, 22), and its ink starts 2 px in.
        canvas.drawText(text, 2 - bounds.left, 2 - bounds.top, paint);
        return bitmap;
    }
}
