/*
 * Derives orientation angles from the fused rotation-vector sensor and passes them to the
 * activity's updateHeading. When an event's vector has more than four values, it is trimmed to
 * four. The vector is then turned into a 3x3 rotation matrix, and MatrixUtils.applyMatrix turns
 * that matrix into three angles. The matrix and angle arrays are fields that are reused and
 * overwritten on every event. start registers the single sensor at the game rate, and stop
 * unregisters the listener.
 */
package com.vellelix.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.compass.handlers.Startable;

public final class RotationVectorListener implements Startable, SensorEventListener {
    public final MainActivity activity;
    public final SensorManager sensorManager;
    public final Sensor rotationVectorSensor;
    /**
     * Allocated on the first event with more than four values and reused afterwards, so longer
     * vectors cost no allocation per event.
     */
    public float[] cachedValues;
    public final float[] rotationMatrix = new float[9];
    public final double[] orientationAngles = new double[3];

    public RotationVectorListener(MainActivity owner, MainActivity activity) {
        this.activity = activity;
        this.sensorManager = (SensorManager) owner.getSystemService(Context.SENSOR_SERVICE);
        this.rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type are ignored.
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }

        float[] values = event.values;
        // Vectors of four values or fewer are passed through unchanged, without touching
        // cachedValues.
        if (values.length > 4) {
            // only the first four values are passed on
            if (cachedValues == null) {
                cachedValues = new float[4];
            }

            System.arraycopy(values, 0, cachedValues, 0, 4);
            values = cachedValues;
        }

        // getRotationMatrixFromVector fills the nine-element matrix in place, and applyMatrix then
        // writes the three angles into the shared double array.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        MatrixUtils.applyMatrix(rotationMatrix, orientationAngles);
        activity.updateHeading((float) orientationAngles[0], (float) orientationAngles[1],
                (float) orientationAngles[2]);
    }

    @Override
    public final void start() {
        sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public final void stop() {
        sensorManager.unregisterListener(this);
    }
}
