/*
 * Turns magnetometer events into an integer field magnitude kept in a public field.
 */
package com.vellelix.compass.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.vellelix.compass.ArgChecks;
import com.vellelix.compass.LifecycleOwner;

public final class DefaultMagneticFieldSensor extends MagneticFieldSensor implements SensorEventListener {
    public int magnitude;

    @Override
    public void onResume(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ArgChecks.checkNotNullParameter(event, "event");
        // Type 2 is Sensor.TYPE_MAGNETIC_FIELD; events from any other sensor leave the magnitude
        // unchanged.
        if (event.sensor.getType() == 2) {
            float[] values = event.values;
            // Takes the Euclidean length of the three axis readings and truncates it toward zero:
            // values 3, 4 and 12 give sqrt(169) = 13, and a length of 13.9 would also give 13.
            int newMagnitude = (int) ((float) Math.sqrt(values[2] * values[2] + (values[1] * values[1] + values[0] * values[0])));
            if (newMagnitude != this.magnitude) {
                this.magnitude = newMagnitude;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        ArgChecks.checkNotNullParameter(sensor, "sensor");
    }
}
