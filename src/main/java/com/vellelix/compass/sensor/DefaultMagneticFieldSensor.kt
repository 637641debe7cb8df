/*
 * Keeps the strength of the latest magnetometer reading as a whole number in a public field;
 * readings from other sensor types are ignored.
 */
package com.vellelix.compass.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.vellelix.compass.j70
import kotlin.math.sqrt

class DefaultMagneticFieldSensor : MagneticFieldSensor(), SensorEventListener {
    var magnitude = 0

    override fun b(owner: j70) {
        throw NullPointerException()
    }

    override fun h(owner: j70) {
        throw NullPointerException()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val (x, y, z) = event.values
            // This is the vector length, truncated toward zero: x=3, y=4, z=0 gives 5, and x=1.9,
            // y=0, z=0 gives 1.
            val magneticFieldMagnitude =
                sqrt(x * x + y * y + z * z).toInt()
            if (magneticFieldMagnitude != magnitude) {
                magnitude = magneticFieldMagnitude
            }
        }
    }
}
