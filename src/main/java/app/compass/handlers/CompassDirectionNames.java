/*
 * Lifecycle observer holding the eight compass point labels. Each time the owner starts, it
 * rebuilds them either as fixed English abbreviations or from localized string resources, so a
 * changed setting takes effect on the next start. The label fields stay null until the first load.
 */
package app.compass.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vellelix.compass.R;

import android.preference.PreferenceManager;

public final class CompassDirectionNames implements DefaultLifecycleObserver {
    public final Context context;

    public String north;
    public String east;
    public String south;
    public String west;
    public String northEast;
    public String southEast;
    public String southWest;
    public String northWest;

    public CompassDirectionNames(Context context) {
        this.context = context;
    }

    // Uses English abbreviations when the option is available and enabled, otherwise localized names.
    public final void loadDirectionNames() {
        // English abbreviations need both this resource switch and the user preference to be true;
        // when the resource is false the preference is ignored.
        boolean flag = context.getResources().getBoolean(R.bool.enable_pref_display_directions_in_english);

        // Opens the file PreferenceManager uses for default preferences, in private mode (0), so
        // it sees the values stored under that default name.
        SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);

        // Defaults to false when the key has never been written, which gives localized names.
        boolean flag_preference = preferences.getBoolean("display_directions_in_english", false);
        if (flag && flag_preference) {
            north = "N";
            northEast = "NE";
            east = "E";
            southEast = "SE";
            south = "S";
            southWest = "SW";
            west = "W";
            northWest = "NW";
        } else {
            Resources r = context.getResources();
            north = r.getString(R.string.north);
            northEast = r.getString(R.string.north_east);
            east = r.getString(R.string.east);
            southEast = r.getString(R.string.south_east);
            south = r.getString(R.string.south);
            southWest = r.getString(R.string.south_west);
            west = r.getString(R.string.west);
            northWest = r.getString(R.string.north_west);
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        loadDirectionNames();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
