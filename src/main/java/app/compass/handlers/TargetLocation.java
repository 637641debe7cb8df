/*
 * Holds one static Location whose latitude and longitude are set once when the class initializes.
 */
package app.compass.handlers;

import android.location.Location;

public abstract class TargetLocation {
    public static final Location kaaba = new Location("");

    static {
        kaaba.setLatitude(21.4225d);
        kaaba.setLongitude(39.826167d);
    }
}
