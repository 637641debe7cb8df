/*
 * Static helpers for the dial bitmap that take the shared paint, the centre and a scale. Each
 * helper sets its own style, colour and stroke width, so the order of calls does not matter.
 */
package com.vellelix.compass;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

/** The static parts of the dial bitmap; sizes are relative to a 1200 pixel wide layout. */
final class DialDrawer {
    private DialDrawer() {
    }

    /** A tick every 5 degrees between radius 390 and 420, longer (from 360) every 30 degrees. */
    static void drawTicks(Canvas canvas, Paint paint, Point center, float scale) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // 72 ticks in all; 0 degrees points right, and angles grow clockwise because canvas y
        // points down. E.g. at scale 0.5 a major tick runs from radius 180 to 210, and a minor one
        // from 195 to 210.
        for (int degrees = 0; degrees < 360; degrees += 5) {
            boolean major = degrees % 30 == 0;
            paint.setStrokeWidth((major ? 6 : 3) * scale);
            double radians = Math.toRadians(degrees);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float inner = (major ? 360 : 390) * scale;
            float outer = 420 * scale;
            canvas.drawLine(center.x + inner * cos, center.y + inner * sin,
                    center.x + outer * cos, center.y + outer * sin, paint);
        }
    }

    /** A grey ring under the lucky-direction arc and one around the ticks. */
    static void drawRings(Canvas canvas, Paint paint, Point center, float scale) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF606060);
        paint.setStrokeWidth(3 * scale);
        canvas.drawCircle(center.x, center.y, 338 * scale, paint);
        // The outer ring at radius 425 sits just beyond the tick ends at 420.
        canvas.drawCircle(center.x, center.y, 425 * scale, paint);
    }
}
