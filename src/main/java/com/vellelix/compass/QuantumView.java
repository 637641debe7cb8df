package com.vellelix.compass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.compass.handlers.CompassRenderer;

import g0.m_2;

import java.lang.reflect.InvocationTargetException;

import o2.c_2;
import o2.d_2;

import p2.e_2;

/**
 * OpenGL ES 2.0 compass surface that redraws only on request. Its measured size depends on whether
 * the hosting window is tall.
 */
public final class QuantumView extends GLSurfaceView {
    public final CompassRenderer renderer;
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
        // Unwraps ContextWrappers until an Activity turns up. A context that is neither ends the
        // search with no activity, and isTallScreen stays false.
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
            c_2.a.getClass();
            o2.b_2 calculatorCompanion = o2.b_2.a;
            d_2 calculator = o2.b_2.b;
            calculator.getClass();
            int sdkInt = Build.VERSION.SDK_INT;
            p2.c_2 extensionVersion = sdkInt >= 34 ? p2.c_2.i : sdkInt >= 30 ? p2.c_2.h : p2.c_2.j;
            e_2 densityCompat = calculator.b;
            int versionCode = extensionVersion.b;
            densityCompat.getClass();
            o2.a_2 windowMetrics;
            switch (versionCode) {
                case 5:
                    {
                        p2.b_2.a.getClass();
                        Rect bounds = p2.a_2.a().b(activity);
                        n2.a_2 boundsCompat = new n2.a_2(bounds);
                        float density = densityCompat.a(activity);
                        windowMetrics = new o2.a_2(boundsCompat, density);
                        break;
                    }
                case 6:
                    {
                        p2.b_2.a.getClass();
                        Rect bounds = p2.a_2.a().b(activity);
                        n2.a_2 boundsCompat = new n2.a_2(bounds);
                        float density = densityCompat.a(activity);
                        windowMetrics = new o2.a_2(boundsCompat, density);
                        break;
                    }
                default:
                    {
                        p2.b_2.a.getClass();
                        Rect bounds = p2.a_2.a().b(activity);
                        n2.a_2 boundsCompat = new n2.a_2(bounds);
                        float density = densityCompat.a(activity);
                        windowMetrics = new o2.a_2(boundsCompat, density);
                        break;
                    }
            }
            n2.a_2 windowBounds = windowMetrics.a;
            Rect rect = new Rect(windowBounds.a, windowBounds.b, windowBounds.c, windowBounds.d);
            // Float division. For example, 2400/1080 ≈ 2.22 counts as tall, while 1600/1200 ≈ 1.33
            // does not. A 0×0 rect gives NaN, which compares false.
            tallScreen = (float) rect.height() / rect.width() > 1.4F;
        } else {
            tallScreen = false;
        }

        this.isTallScreen = tallScreen;

        // GLSurfaceView requires the client version to be set before setRenderer; calling it
        // afterwards throws IllegalStateException.
        this.setEGLContextClientVersion(2);
        this.renderer = new CompassRenderer(context);
        this.setRenderer((GLSurfaceView.Renderer) this.renderer);
        // Frames are drawn only after requestRender(), so every state change must call it.
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a widthSize of 1000 gives 1000×860 on a tall screen, otherwise 800×688. An
        // EXACTLY spec replaces either dimension.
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

    /**
     * A null location throws at once. The update is queued to the GL thread and a frame is
     * requested, because in when-dirty mode nothing is redrawn otherwise.
     */
    public final void setLocation(Location location) {
        location.getClass();
        queueEvent(new m_2(this, 10, location));
        this.requestRender();
    }
}
