/*
 * Wraps the default magnetic field sensor as two LiveData outputs for the UI. The constructor
 * looks up the sensor service and the sensor once. onStart and onStop add and remove this object
 * as the listener, and the sensor callbacks feed accuracy and fieldStrength. lastFieldStrength is
 * the only state that changes, and it is kept so that equal magnitudes in a row are not
 * republished.
 */
package app.compass.handlers;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.SensorRepository;

/**
 * Listens to the sensor between onStart and onStop. Publishes sensor accuracy and the rounded-down
 * field magnitude.
 */
public final class CompassViewModel extends ViewModel implements DefaultLifecycleObserver, SensorEventListener {
    public final SensorRepository sensorRepository;
    public final MutableLiveData accuracy;
    public final MutableLiveData fieldStrength;
    /**
     * Last magnitude sent to fieldStrength. It starts at Integer.MAX_VALUE so that the first real
     * reading compares unequal and is published.
     */
    public int lastFieldStrength;
    public final Sensor magneticSensor;
    public final SensorManager sensorManager;

    public CompassViewModel(Application application, SensorRepository sensorRepository) {
        super();
        this.sensorRepository = sensorRepository;
        this.accuracy = new MutableLiveData();
        this.fieldStrength = new MutableLiveData();
        SensorManager manager = (SensorManager) application.getSystemService("sensor");
        this.sensorManager = manager;
        // Sensor type 2 is the magnetic field sensor.
        this.magneticSensor = manager.getDefaultSensor(2);
        this.lastFieldStrength = Integer.MAX_VALUE;
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // Delay 2 is SENSOR_DELAY_UI. This registration is undone in onStop.
        this.sensorManager.registerListener(this, this.magneticSensor, 2);
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        // Removes this listener from every sensor it was registered for, so no callbacks arrive
        // while stopped; a later onStart registers it again.
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Publishes whatever accuracy the framework reports. setValue must run on the main thread,
        // and that holds because onStart registers the listener without a Handler.
        this.accuracy.setValue(Integer.valueOf(accuracy));
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 2) {
            // Magnitude of the magnetic field vector, published only when it changes
            float[] values = sensorEvent.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Euclidean length of the three axes, truncated toward zero by the int cast: axes (30,
            // 0, 40) give sqrt(2500) = 50, and a length of 49.9 gives 49.
            int strength = (int) (float) Math.sqrt(z * z + (y * y + x * x));
            // Jitter that leaves the whole number unchanged is not published, so observers see a
            // new value only when the integer moves.
            if (strength != this.lastFieldStrength) {
                this.fieldStrength.setValue(Integer.valueOf(strength));
                this.lastFieldStrength = strength;
            }
        }
    }
}
