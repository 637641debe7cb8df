/*
 * Supplies the eight compass direction labels, either as fixed English abbreviations or as the
 * app's string resources. The labels are public fields filled in by refreshDirections, which runs
 * on every resume of the observed lifecycle. A change to the preference therefore takes effect
 * when the screen returns to the foreground, and before the first refresh every label field is
 * null.
 */
package com.vellelix.compass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionStrings implements DefaultLifecycleObserver {
    public final Context context;
    /**
     * refreshDirections rewrites all eight label fields together, so readers should read them
     * again after a resume rather than keep old values.
     */
    public String  east;
    public String  north;
    public String  northEast;
    public String  northWest;
    public String  south;
    public String  southEast;
    public String  southWest;
    public String  west;

    public DirectionStrings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Reading the labels here, not in onCreate, picks up a preference that was changed while
        // the owner was paused.
        refreshDirections();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    public void refreshDirections() {
        Context context = this.context;
        // The resource flag gates the feature: when it is false, the stored preference is ignored.
        boolean enableDisplayDirectionsInEnglish = context.getResources().getBoolean(
                R.bool.enable_pref_display_directions_in_english);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean displayDirectionsInEnglish = sharedPref.getBoolean("display_directions_in_english", false);
        // Both values must be true; for example, a false flag with a true preference still yields
        // the resource strings.
        if (enableDisplayDirectionsInEnglish && displayDirectionsInEnglish) {
            north = "N";
            northEast = "NE";
            east = "E";
            southEast = "SE";
            south = "S";
            southWest = "SW";
            west = "W";
            northWest = "NW";
        } else {
            Resources resources = context.getResources();
            north = resources.getString(R.string.north);
            northEast = resources.getString(R.string.north_east);
            east = resources.getString(R.string.east);
            southEast = resources.getString(R.string.south_east);
            south = resources.getString(R.string.south);
            southWest = resources.getString(R.string.south_west);
            west = resources.getString(R.string.west);
            northWest = resources.getString(R.string.north_west);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }
}
