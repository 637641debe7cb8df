/*
 * Base class that gives every lifecycle callback an empty body. onPause, onStop and onStart are
 * final, so subclasses can hook only onCreate, onResume and onDestroy.
 */
package com.vellelix.compass.sensor;

import com.vellelix.compass.LifecycleCallbacks;
import com.vellelix.compass.LifecycleOwner;

public abstract class MagneticFieldSensor implements LifecycleCallbacks {

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }
}
