/*
 * Float arithmetic helper.
 */
package math;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Moves base by the given fraction of the step from previous to value, e.g. value 10, previous
     * 0, fraction 0.03 and base 0 give 0.3.
     */
    public static float blend(float value, float previous, float fraction, float base) {
        // With base equal to previous this is linear interpolation: value 90, previous 80 and
        // fraction 0.5 give 85.
        return (value - previous) * fraction + base;
    }
}
