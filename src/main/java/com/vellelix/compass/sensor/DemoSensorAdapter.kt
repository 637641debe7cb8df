/*
 * Fills the inherited adapter with five fixed rows, all marked with high accuracy, as soon as the
 * adapter is constructed.
 */
package com.vellelix.compass.sensor

import android.hardware.SensorManager

class DemoSensorAdapter : SensorAdapter() {
    init {
        // The list is assigned in init so that entries is non-null before getItemCount or
        // onBindViewHolder read it with !!, since a null list there would throw.
        entries = listOf(
            SensorEntry(
                name = "Magnetometer",
                vendor = "Axiomatic Inc.",
                accuracy =  SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ),
            SensorEntry(
                name = "Accelerometer",
                vendor = "Axiomatic Inc.",
                accuracy =  SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ),
            SensorEntry(
                name = "Gyroscope",
                vendor = "Axiomatic Inc.",
                accuracy =  SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ),
            SensorEntry(
                name = "Rotation Vector",
                vendor = "Google",
                accuracy =  SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ),
            SensorEntry(
                name = "Geomagnetic Rotation Vector",
                vendor = "Google",
                accuracy =  SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ),
        )
    }
}
