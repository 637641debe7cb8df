/*
 * Tracks the device's default magnetic-field sensor and publishes the field strength and the
 * latest accuracy value through two holders. onStart registers this object at UI rate and onStop
 * unregisters it, so readings arrive only between those calls. Each reading is reduced to a
 * whole-number magnitude, which is pushed only when it differs from the previous one.
 */
package com.vellelix.compass

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.b

class MainActivityViewModel(
    application: Application,
    private val billingRepository: BillingRepository
) : ViewModel(),
    LifecycleCallbacks, SensorEventListener {
    val accuracy = b<Int>()

    // Magnitude of the magnetic field (in μT)
    val magnitude = b<Int>()

    private val sensorManager =
        application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Starting at Int.MAX_VALUE makes the first real reading differ from it, so that reading is
     * published.
     */
    private var lastMagnitude = Int.MAX_VALUE

    /**
     * LifecycleCallbacks Events
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        sensorManager.unregisterListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * SensorEvent Callbacks
     */
    override fun onAccuracyChanged(sensor: Sensor, value: Int) {
        accuracy.i(value)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // Magnitude is sqrt(x² + y² + z²), truncated toward zero by toInt. For example, (30,
            // 40, 0) gives 50 and (3, 4, 0.5) gives about 5.02, which becomes 5.
            val m = Math.sqrt(
                (event.values[0] * event.values[0] +
                        event.values[1] * event.values[1] +
                        event.values[2] * event.values[2]).toDouble()
            )
                .toFloat().toInt()
            // Readings that truncate to the same whole number are dropped, so changes within one
            // μT cause no update.
            if (m != lastMagnitude) {
                magnitude.i(m)
                lastMagnitude = m
            }
        }
    }
}
