/*
 * Draws a square compass-rose icon from Android canvas paths. All geometry is laid out on a
 * 1200-unit design width and multiplied by one scale factor. One Paint is reused and reconfigured
 * before each stroke group, drawn in this order: minor ticks, three white major ticks, a red north
 * mark, a centre cross, then the four direction labels.
 */
package com.vellelix.compass.devtools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.vellelix.compass.R;
import com.vellelix.compass.g2;
import com.vellelix.compass.vv4;

public class IconView extends g2 {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the measured height follows the width
        // constraint and the view comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        vv4 helper = new vv4(getContext());

        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Point c = new Point(w / 2, h / 2);

        // Converts design units to pixels, e.g. a 600-pixel-wide canvas gives scale 0.5, so an
        // 18-unit stroke becomes 9 pixels and the 305-unit radius becomes 152.5 pixels.
        float scale = w / 1200f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(18 * scale);
        Path minorTickPath = new Path();
        float angle = 0;
        // Steps by 7.5 degrees, giving 48 positions. Skipping the four cardinal angles leaves 44
        // minor ticks, each running between radius 305 and 360.
        for (; angle < Math.PI * 2; angle += Math.toRadians(60/8f)) {
            // cardinal directions are drawn as major ticks
            if (vv4.a(angle, 0) || vv4.a(angle, Math.PI/2) || vv4.a(angle, Math.PI) || vv4.a(angle, Math.PI * 1.5)) {
                continue;
            }
            float cosa = (float) Math.cos(angle);
            float sina = (float) Math.sin(angle);
            minorTickPath.moveTo(c.x + 305 * scale * cosa, c.y + 305 * scale * sina);
            minorTickPath.lineTo(c.x + 360 * scale * cosa, c.y + 360 * scale * sina);
        }
        canvas.drawPath(minorTickPath, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(18 * scale);
        Path majorTickPath = new Path();
        // Canvas y grows downward, so 1.5π (sin = -1) points straight up. Skipping it leaves three
        // major ticks, at right, bottom and left, which run out to radius 380.
        for (angle = 0; angle < Math.PI * 2; angle += Math.PI/2) {
            // north is drawn separately in red
            if (vv4.a(angle, Math.PI * 1.5)) {
                continue;
            }
            float cosa = (float) Math.cos(angle);
            float sina = (float) Math.sin(angle);
            majorTickPath.moveTo(c.x + 305 * scale * cosa, c.y + 305 * scale * sina);
            majorTickPath.lineTo(c.x + 380 * scale * cosa, c.y + 380 * scale * sina);
        }
        canvas.drawPath(majorTickPath, paint);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(22 * scale);
        Path arrowPath = new Path();
        // 270 degrees points up on the canvas. This tick starts at radius 298, slightly inside the
        // others, and is drawn wider.
        angle = (float) Math.toRadians(270);
        float cosa = (float) Math.cos(angle);
        float sina = (float) Math.sin(angle);
        arrowPath.moveTo(c.x + 298 * scale * cosa, c.y + 298 * scale * sina);
        arrowPath.lineTo(c.x + 380 * scale * cosa, c.y + 380 * scale * sina);
        canvas.drawPath(arrowPath, paint);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(12 * scale);
        // Draws a plus sign of 160 units by 160 units centred on the view.
        float tickRadius = 80 * scale;
        Path coordinate = new Path();
        coordinate.moveTo(c.x - tickRadius, c.y);
        coordinate.lineTo(c.x + tickRadius, c.y);
        coordinate.moveTo(c.x, c.y - tickRadius);
        coordinate.lineTo(c.x, c.y + tickRadius);
        canvas.drawPath(coordinate, paint);

        // Switches the shared paint to a centre-aligned fill before it is handed to the label
        // calls below.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Resources res = helper.a.getResources();
        String n = res.getString(R.string.north);
        String e = res.getString(R.string.east);
        String s = res.getString(R.string.south);
        String w_ = res.getString(R.string.west);
        // Angles are in degrees with y pointing down, so 0 is paired with east, 90 with south, 180
        // with west and 270 with north.
        helper.b(canvas, paint, c, scale, 0, e);
        helper.b(canvas, paint, c, scale, 90, s);
        helper.b(canvas, paint, c, scale, 180, w_);
        helper.b(canvas, paint, c, scale, 270, n);
    }
}
