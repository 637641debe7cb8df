package app.compass.handlers;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.b1_2;

import sensors.SensorRepository;

/**
 * Listens to the sensor between calls to a and d. Publishes sensor accuracy and the rounded-down
 * field magnitude.
 */
public final class CompassViewModel extends b1_2 implements androidx.lifecycle.j_2, SensorEventListener {
    public final SensorRepository sensorRepository;
    public final androidx.lifecycle.j0_2 accuracy;
    public final androidx.lifecycle.j0_2 heading;
    public int lastHeading;
    public final Sensor rotationSensor;
    public final SensorManager sensorManager;

    public CompassViewModel(Application application, SensorRepository sensorRepository) {
        super();
        this.sensorRepository = sensorRepository;
        this.accuracy = new androidx.lifecycle.j0_2();
        this.heading = new androidx.lifecycle.j0_2();
        Object systemService = application.getSystemService("sensor");
        SensorManager manager = (SensorManager) systemService;
        this.sensorManager = manager;
        // Sensor type 2 is the magnetic field sensor, whatever the field name says.
        this.rotationSensor = manager.getDefaultSensor(2);
        // Starting at Integer.MAX_VALUE makes the first reading differ, so it gets published.
        this.lastHeading = Integer.MAX_VALUE;
    }

    @Override
    public final void a(androidx.lifecycle.z_2 owner) {
        // Delay 2 is SENSOR_DELAY_UI. This registration is undone in d.
        this.sensorManager.registerListener(this, this.rotationSensor, 2);
    }

    @Override
    public final void b(androidx.lifecycle.z_2 owner) {
    }

    @Override
    public final void d(androidx.lifecycle.z_2 owner) {
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public final void e(androidx.lifecycle.z_2 owner) {
    }

    @Override
    public final void f(androidx.lifecycle.z_2 owner) {
    }

    @Override
    public final void h(androidx.lifecycle.z_2 owner) {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        this.accuracy.h(Integer.valueOf(i));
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
                this.heading.h(Integer.valueOf(i));
                this.lastHeading = i;
            }
        }
    }
}
