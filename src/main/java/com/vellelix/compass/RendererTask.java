/*
 * Small runnables that carry a value to the renderer, so its fields are written on the thread that
 * runs the task rather than the caller's.
 */
package com.vellelix.compass;

import android.location.Location;

/**
 * Tasks queued to the compass view's GL thread. Kind 10 hands the location to the renderer.
 */
public final class RendererTask implements Runnable {
    public final QuantumView view;
    public final int kind;
    public final Object value;

    public RendererTask(QuantumView view, int kind, Object value) {
        this.view = view;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                // value must be a Location for kind 10; any other kind does nothing.
                view.renderer.location = (Location) value;
                break;
            default:
                break;
        }
    }
}
