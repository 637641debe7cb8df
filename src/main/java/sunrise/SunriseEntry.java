/*
 * Immutable value for one sunrise row; the adapter shows both strings as they are.
 */
package sunrise;

/**
 * One row of the sunrise screen: a place and its time, both as finished display text.
 */
public final class SunriseEntry {
    public final String place;
    public final String time;

    public SunriseEntry(String place, String time) {
        this.place = place;
        this.time = time;
    }
}
