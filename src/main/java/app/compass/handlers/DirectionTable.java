package app.compass.handlers;

import java.util.HashMap;

import ga.DirectionEntry;
import util.MapUtils;

/**
 * Maps four direction names to their compass angles in degrees, 90 apart: 67.5, 157.5, 247.5 and
 * 337.5.
 */
public abstract class DirectionTable {
    public static final HashMap directionNames;
    public static final String[] directionSequence;

    static {
        Float eastNortheastAngle = Float.valueOf(67.5f);
        DirectionEntry eastNortheast = new DirectionEntry("東北東", eastNortheastAngle);
        Float southSoutheastAngle = Float.valueOf(157.5f);
        DirectionEntry southSoutheast = new DirectionEntry("南南東", southSoutheastAngle);
        Float westSouthwestAngle = Float.valueOf(247.5f);
        DirectionEntry westSouthwest = new DirectionEntry("西南西", westSouthwestAngle);
        Float northNorthwestAngle = Float.valueOf(337.5f);
        DirectionEntry northNorthwest = new DirectionEntry("北北西", northNorthwestAngle);
        DirectionEntry[] entries = {eastNortheast, southSoutheast, westSouthwest, northNorthwest};
        // Sized for the four entries, so filling the map needs no resize.
        HashMap map = new HashMap<>(MapUtils.mapCapacity(4));
        for (int i = 0; i < 4; i++) {
            DirectionEntry entry = entries[i];
            map.put(entry.first, entry.second);
        }
        directionNames = map;
        // Ten entries, all drawn from the four names above, with repeats.
        directionSequence = new String[]{"西南西", "南南東", "北北西", "南南東", "東北東", "西南西", "南南東", "北北西", "南南東", "東北東"};
    }
}
