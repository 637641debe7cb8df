/*
 * Builds two static lookups of compass point names: directionNames maps four names to their angles
 * in degrees, and directionSequence lists names taken only from those four keys.
 */
package app.compass.handlers;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DirectionTable {
    public static final HashMap directionNames;
    public static final String[] directionSequence;

    static {
        // The four angles are 67.5, 157.5, 247.5 and 337.5, each 90 degrees after the previous
        // one, so there is one entry in each quadrant.
        Float eastNortheastAngle = Float.valueOf(67.5f);
        Pair eastNortheast = new Pair("東北東", eastNortheastAngle);
        Float southSoutheastAngle = Float.valueOf(157.5f);
        Pair southSoutheast = new Pair("南南東", southSoutheastAngle);
        Float westSouthwestAngle = Float.valueOf(247.5f);
        Pair westSouthwest = new Pair("西南西", westSouthwestAngle);
        Float northNorthwestAngle = Float.valueOf(337.5f);
        Pair northNorthwest = new Pair("北北西", northNorthwestAngle);
        Pair[] entries = {eastNortheast, southSoutheast, westSouthwest, northNorthwest};
        // Capacity comes from mapCapacity so that the four entries fit without the HashMap
        // resizing.
        HashMap map = new HashMap<>(MapsKt.mapCapacity(4));
        for (int i = 0; i < 4; i++) {
            Pair entry = entries[i];
            map.put(entry.getFirst(), entry.getSecond());
        }
        directionNames = map;
        // Ten entries: the same five-name pattern appears twice in a row.
        directionSequence = new String[]{"西南西", "南南東", "北北西", "南南東", "東北東", "西南西", "南南東", "北北西", "南南東", "東北東"};
    }
}
