/*
 * When a is called, it schedules a DelayedSensorStart built with label 1 and this sensor to run on
 * the main thread 250 ms later.
 */
package com.vellelix.compass.sensor

import android.os.Handler
import android.os.Looper
import com.vellelix.compass.DelayedSensorStart
import com.vellelix.compass.j70

class DemoMagneticFieldSensor : MagneticFieldSensor() {
    override fun a(owner: j70) {
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedSensorStart(
                /* label = */ 1,
                /* sensor = */ this
            ), 250L
        )
    }
}
