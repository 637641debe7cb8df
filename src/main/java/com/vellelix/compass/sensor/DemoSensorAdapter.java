/*
 * Sensor list adapter that is filled with a fixed list of five entries when it is constructed.
 */
package com.vellelix.compass.sensor;

import com.vellelix.compass.ListBuilder;
import com.vellelix.compass.SensorEntry;

public final class DemoSensorAdapter extends SensorAdapter {
    public DemoSensorAdapter() {
        // Every entry uses display index 3, so all rows get the same type label and colour from
        // SensorDisplay.
        this.sensors = ListBuilder.listOf(new SensorEntry[]{
                new SensorEntry("Magnetometer", "Axiomatic Inc.", 3),
                new SensorEntry("Accelerometer", "Axiomatic Inc.", 3),
                new SensorEntry("Gyroscope", "Axiomatic Inc.", 3),
                new SensorEntry("Rotation Vector", "Google", 3),
                new SensorEntry("Geomagnetic Rotation Vector", "Google", 3)
        });
    }
}
