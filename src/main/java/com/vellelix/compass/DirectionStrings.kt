/*
 * Holds the eight compass-point labels used for display and refreshes them each time the observed
 * lifecycle starts. updateDirections chooses fixed English abbreviations only when a resource flag
 * permits that option and the user's stored preference is on; otherwise it loads the localized
 * strings. The fields are lateinit, so reading any of them before the first onStart or an explicit
 * updateDirections call throws.
 */
package com.vellelix.compass

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager

class DirectionStrings(private val context: Context) : DefaultLifecycleObserver {
    lateinit var north: String
    lateinit var northEast: String
    lateinit var east: String
    lateinit var southEast: String
    lateinit var south: String
    lateinit var southWest: String
    lateinit var west: String
    lateinit var northWest: String
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        // Re-reading on every start picks up a preference changed while the owner was stopped.
        updateDirections()
    }

    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    fun updateDirections() {
        // See enable_pref_display_directions_in_english
        val displayDirectionsInEnglishEnabled =
            context.resources.getBoolean(R.bool.enable_pref_display_directions_in_english)
        val displayDirectionsInEnglish =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "display_directions_in_english",
                false
            )
        // Example: flag false and preference true gives the localized strings, so a stored true is
        // ignored where the resource disables the option.
        val doDisplayDirectionsInEnglish =
            displayDirectionsInEnglishEnabled && displayDirectionsInEnglish
        if (doDisplayDirectionsInEnglish) {
            north = "N"
            northEast = "NE"
            east = "E"
            southEast = "SE"
            south = "S"
            southWest = "SW"
            west = "W"
            northWest = "NW"
        } else {
            // The lookups resolve against the context's current configuration, including its
            // locale.
            val resources = context.resources
            north = resources.getString(R.string.north)
            northEast = resources.getString(R.string.north_east)
            east = resources.getString(R.string.east)
            southEast = resources.getString(R.string.south_east)
            south = resources.getString(R.string.south)
            southWest = resources.getString(R.string.south_west)
            west = resources.getString(R.string.west)
            northWest = resources.getString(R.string.north_west)
        }
    }
}
