/*
 * Turns accelerometer and magnetic-field readings into orientation angles and passes them to the
 * activity's updateHeading. Each event updates the smoothed copy kept for its own sensor. Once
 * both sensors have reported, the two copies are combined into a rotation matrix, and
 * MatrixUtils.applyMatrix turns that matrix into three angles. The latest readings live in fields
 * shared across events, so the first heading waits for at least one event from each sensor. start
 * must run before any events arrive, and stop detaches the listener from both sensors.
 */
package com.vellelix.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.compass.handlers.PackageInstallUtils;
import app.compass.handlers.Startable;

public final class MagneticOrientationListener implements Startable, SensorEventListener {
    public final MainActivity activity;
    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    /**
     * Null until the first accelerometer event. After that, each event replaces it with what
     * PackageInstallUtils.smoothValues returns for the previous array and the new event values.
     */
    public float[] accelerometerValues;
    public float[] magnetometerValues;
    public final float[] orientationAngles = new float[3];

    /**
     * owner is only used to reach the sensor service, and activity receives every computed
     * heading.
     */
    public MagneticOrientationListener(MainActivity owner, MainActivity activity) {
        this.activity = activity;
        this.sensorManager = (SensorManager) owner.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Each event carries one sensor's values, so only the matching smoothed field changes and
        // the other keeps its last reading.
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = PackageInstallUtils.smoothValues(accelerometerValues, event.values);
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = PackageInstallUtils.smoothValues(magnetometerValues, event.values);
        }

        // Until each sensor has reported at least once there is nothing to combine, so no heading
        // is sent.
        if (accelerometerValues == null || magnetometerValues == null) {
            return;
        }

        float[] rotationMatrix = new float[9];

        // Readings that give no rotation matrix, such as in free fall, send no heading.
        if (!SensorManager.getRotationMatrix(rotationMatrix, new float[9], accelerometerValues,
                magnetometerValues)) {
            return;
        }
        // The second matrix passed to getRotationMatrix receives the inclination and is discarded.
        // applyMatrix fills result from the rotation matrix, and the doubles are narrowed to
        // floats for the activity.
        double[] result = new double[3];
        MatrixUtils.applyMatrix(rotationMatrix, result);
        orientationAngles[0] = (float) result[0];
        orientationAngles[1] = (float) result[1];
        orientationAngles[2] = (float) result[2];
        // orientationAngles is overwritten by each heading, so readers see only the latest values.
        activity.updateHeading(orientationAngles[0], orientationAngles[1], orientationAngles[2]);
    }

    @Override
    public final void start() {
        // Both sensors use the game rate. The single unregisterListener call in stop removes this
        // listener from both at once.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public final void stop() {
        sensorManager.unregisterListener(this);
    }
}
