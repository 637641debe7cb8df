/*
 * Computes two values from the current date at construction: whether today is one fixed calendar
 * day, and a bearing looked up through DirectionTable by the year's last digit.
 */
package app.compass.handlers;

import java.util.Calendar;

public final class DateFactors {
    public final float luckyBearing;
    public final boolean isSpecialDay;

    public DateFactors() {
        Calendar instance = Calendar.getInstance();

        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        isSpecialDay = month == Calendar.FEBRUARY && day == 3;

        int year = instance.get(Calendar.YEAR);
        // year % 10 gives 0 to 9; a year ending in 7 picks index 7 of the sequence.
        String lastDigit = DirectionTable.directionSequence[year % 10];

        Object coefficient = DirectionTable.directionNames.get(lastDigit);
        // Throws NullPointerException if the table has no entry for that key.
        coefficient.getClass();
        luckyBearing = ((Number) coefficient).floatValue();
    }
}
