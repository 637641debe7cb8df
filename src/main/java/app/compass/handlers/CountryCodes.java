/*
 * Holds fixed lists of lowercase country codes that decide where calibration hints and the
 * example-video button are offered; allCodes is assembled once in the static block.
 */
package app.compass.handlers;

import java.util.Arrays;

public abstract class CountryCodes {
    public static final String[] fullCodes = {"at", "au", "be", "ca", "de", "ee", "fi", "gb", "hu", "ie", "lt", "lu", "lv", "nl", "no", "nz", "pl", "se", "us"};
    public static final String[] baseCodes = {"cn", "er", "ir", "kp", "sd", "ss", "tj", "tm"};
    public static final String[] allCodes;

    static {
        // allCodes is baseCodes followed by three more countries
        String[] extraCodes = {"kr", "my", "vn"};
        String[] codes = baseCodes;
        int length = codes.length;
        // Makes a copy of baseCodes with three more slots and fills them from extraCodes, giving
        // eleven entries with baseCodes first; baseCodes itself is not modified.
        Object[] copyOf = Arrays.copyOf(codes, length + 3);
        System.arraycopy(extraCodes, 0, copyOf, length, 3);
        allCodes = (String[]) copyOf;
    }
}
