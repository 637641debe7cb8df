/*
 * Demo sensor whose only own behaviour is a delayed task posted on creation.
 */
package com.vellelix.compass.sensor;

import android.os.Handler;
import android.os.Looper;

import com.vellelix.compass.DelayedRunnable;
import com.vellelix.compass.LifecycleOwner;

public final class DemoMagneticFieldSensor extends MagneticFieldSensor {
    @Override
    public void onCreate(LifecycleOwner owner) {
        // Posting through the main looper runs the task on the UI thread 250 ms after onCreate,
        // whatever thread called it.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(14, this), 250);
    }
}
