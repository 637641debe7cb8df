/*
 * Lists every magnetic, accelerometer, gyroscope, rotation-vector and geomagnetic-rotation-vector
 * sensor on the device and keeps each one's accuracy current while its owner is started. The
 * Sensor objects and their entries are stored in the same order, so an index from one list
 * addresses the other. onStart registers for every listed sensor and onStop unregisters them all.
 * Accuracy callbacks rewrite the matching entry and notify observers, and sensor readings are
 * ignored.
 */
package com.vellelix.compass.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.vellelix.compass.LifecycleOwner
import com.vellelix.compass.SensorEntry

class DefaultSensorAdapter(context: Context) : SensorAdapter(), SensorEventListener {
    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The capacity of 5 is only the initial size, and the list grows if the device reports more
     * sensors.
     */
    private val sensors2 = ArrayList<Sensor>(5)

    init {
        sensors2.addAll(sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD))
        sensors2.addAll(sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER))
        sensors2.addAll(sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE))
        sensors2.addAll(sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR))
        sensors2.addAll(sensorManager.getSensorList(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR))
        // Sized to match sensors2 and filled in the same order, which keeps indexes aligned.
        sensors = ArrayList(sensors2.size)
        sensors2.forEach {
            // Accuracy stays -1 until the sensor reports one
            (sensors as ArrayList<SensorEntry>).add(SensorEntry(it.name, it.vendor, -1))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        sensors2.forEach {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Returns -1 for a sensor that is not in the list, and such callbacks are ignored.
        val i: Int = sensors2.indexOf(sensor)
        if (i != -1) {
            val e: SensorEntry = sensors!!.get(i)
            // Maps statuses to a scale where LOW is 1, MEDIUM is 2, HIGH is 3 and UNRELIABLE is 0.
            // Any other status gives -1, the same value as not yet reported.
            e.accuracy = when (accuracy) {
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> 1
                SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> 2
                SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> 3
                SensorManager.SENSOR_STATUS_UNRELIABLE -> 0
                else -> -1
            }
            // Runs after the entry is changed, so observers read the new value.
            observable.notifyChanged()
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
    }
}
