/*
 * Shows or hides the magnetic field strength title and value views according to a user preference
 * that is re-read on each lifecycle start. Both views are looked up in the constructor, so the
 * activity's layout must already be set when this object is built.
 */
package com.vellelix.compass

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.vellelix.slick.SlickView

class StrengthViewController(private val activity: Activity) : DefaultLifecycleObserver {
    private val titleView: TextView = activity.findViewById(R.id.strength_title)
    private val strengthView: SlickView = activity.findViewById(R.id.strength_text)
    private var lastVisibility: Int = 0
    /**
     * Starts from the title's layout visibility until onStart overwrites it.
     */
    var visibility: Int = titleView.visibility
    var lastUpdateTime: Long = System.currentTimeMillis() - 750

    init {
        // The list holds the digits plus the micro sign and T of the microtesla unit.
        strengthView.setCharacterLists("0123456789\u00b5T")
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        val isEnabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
            "show_magnetic_field_strength", true
        )
        // A missing preference defaults to shown; GONE removes both views from layout rather than
        // leaving blank space.
        visibility = if (isEnabled) View.VISIBLE else View.GONE
        titleView.visibility = visibility
        strengthView.visibility = visibility
    }

    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
