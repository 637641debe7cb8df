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
 * Listens to the sensor between calls to a and d. Publishes sensor accuracy and the rounded-down
 * field magnitude.
 */
public final class CompassViewModel extends ViewModel implements DefaultLifecycleObserver, SensorEventListener {
    public final SensorRepository sensorRepository;
    public final MutableLiveData accuracy;
    public final MutableLiveData heading;
    public int lastHeading;
    public final Sensor rotationSensor;
    public final SensorManager sensorManager;

    public CompassViewModel(Application application, SensorRepository sensorRepository) {
        super();
        this.sensorRepository = sensorRepository;
        this.accuracy = new MutableLiveData();
        this.heading = new MutableLiveData();
        Object systemService = application.getSystemService("sensor");
        SensorManager manager = (SensorManager) systemService;
        this.sensorManager = manager;
        // Sensor type 2 is the magnetic field sensor, whatever the field name says.
        this.rotationSensor = manager.getDefaultSensor(2);
        // Starting at Integer.MAX_VALUE makes the first reading differ, so it gets published.
        this.lastHeading = Integer.MAX_VALUE;
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // Delay 2 is SENSOR_DELAY_UI. This registration is undone in d.
        this.sensorManager.registerListener(this, this.rotationSensor, 2);
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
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
    public final void onAccuracyChanged(Sensor sensor, int i) {
        this.accuracy.setValue(Integer.valueOf(i));
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 2) {
            // Magnitude of the magnetic field vector, published only when it changes
            float[] fArr = sensorEvent.values;
            float x = fArr[0];
            float y = fArr[1];
            float z = fArr[2];
            // Example: (30, 40, 0) gives 50. The cast truncates, so 50.9 also becomes 50.
            int i = (int) (float) Math.sqrt(z * z + (y * y + x * x));
            // Only changes in the whole-number magnitude are published.
            if (i != this.lastHeading) {
                this.heading.setValue(Integer.valueOf(i));
                this.lastHeading = i;
            }
        }
    }
}
