/*
 * An OpenGL ES 2 surface that draws the compass through CompassRenderer and redraws only when
 * asked. The constructor first finds the activity that hosts the view and decides whether its
 * window is tall, which changes how much of the available width onMeasure uses. Location updates
 * are handed to the renderer on the GL thread and then trigger one redraw.
 */
package com.vellelix.compass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import androidx.window.layout.WindowMetricsCalculator;


import java.lang.reflect.InvocationTargetException;


public final class QuantumView extends GLSurfaceView {
    public final CompassRenderer renderer;
    /**
     * True when the window's height to width ratio is above 1.4; fixed at construction.
     */
    public final boolean isTallScreen;

    public QuantumView(Context context, AttributeSet attrs)
            throws ClassNotFoundException,
            IllegalAccessException,
            InstantiationException,
            NoSuchFieldException,
            NoSuchMethodException,
            InvocationTargetException {

        super(context, attrs);

        // Walk the context chain to find the hosting activity
        Context current = context;
        Activity activity;
        do {
            activity = null;
            Activity candidate = current instanceof Activity ? (Activity) current : null;
            if (candidate != null) {
                activity = candidate;
                break;
            }

            ContextWrapper wrapper = current instanceof ContextWrapper ? (ContextWrapper) current : null;
            if (wrapper == null) {
                break;
            }

            current = wrapper.getBaseContext();
        } while (current != null);

        boolean tallScreen;
        if (activity != null) {
            Rect rect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).getBounds();
            // For example a 1080×2400 window has ratio 2.22 and counts as tall, while 1920×1200
            // has 0.625 and does not.
            tallScreen = (float) rect.height() / rect.width() > 1.4F;
        } else {
            // With no activity found the view uses the narrower, non-tall sizing.
            tallScreen = false;
        }

        this.isTallScreen = tallScreen;

        this.setEGLContextClientVersion(2);
        this.renderer = new CompassRenderer(context);
        this.setRenderer((GLSurfaceView.Renderer) this.renderer);
        // Frames are drawn only after requestRender, not continuously.
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Preferred size scales with the width; EXACTLY takes the given size, AT_MOST caps it
        int width = (int) (widthSize * (isTallScreen ? 1f : 0.8f));
        int height = (int) (width * 0.86f);
        if (widthMode == View.MeasureSpec.EXACTLY || (widthMode == View.MeasureSpec.AT_MOST && width > widthSize)) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY || (heightMode == View.MeasureSpec.AT_MOST && height > heightSize)) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    public final void setLocation(Location location) {
        location.getClass();
        // queueEvent runs the task on the renderer's thread, so the location reaches the renderer
        // without touching GL state from the UI thread.
        queueEvent(new RendererTask(this, 10, location));
        // Needed because of RENDERMODE_WHEN_DIRTY; without it the new location would not be drawn.
        this.requestRender();
    }
}
