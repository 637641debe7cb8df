/*
 * Holds the current declination in a public field that location updates overwrite; the constructor
 * seeds it from the default shared preferences file.
 */
package geo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The magnetic declination in degrees (east positive) at the last known location. It starts from
 * the value stored as "last_declination" and is updated with every location fix.
 */
public final class DeclinationProvider {
    public final Context context;
    public float declination;

    public DeclinationProvider(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE; with nothing stored the declination is 0, which makes true north
        // and magnetic north the same.
        this.declination = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
                .getFloat("last_declination", 0.0F);
    }
}
