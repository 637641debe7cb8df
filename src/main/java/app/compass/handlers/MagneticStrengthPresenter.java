/*
 * Lifecycle observer for the magnetic field strength title and value views on the main screen. The
 * constructor finds both views, so it must run after the activity has set its layout; each onStart
 * then shows or hides both together according to a user preference.
 */
package app.compass.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;
import com.vellelix.slick.SlickView;

public final class MagneticStrengthPresenter implements DefaultLifecycleObserver {
    public final MainActivity activity;
    public final TextView titleView;
    public final SlickView valueView;
    public int level;
    public int currentVisibility;
    public long lastUpdateTime;

    public MagneticStrengthPresenter(MainActivity activity) {
        this.activity = activity;

        View titleView = activity.findViewById(R.id.strength_title);
        // Throws NullPointerException if the layout lacks this view.
        titleView.getClass();
        this.titleView = (TextView) titleView;

        View valueView = activity.findViewById(R.id.strength_text);
        valueView.getClass();
        this.valueView = (SlickView) valueView;

        // Until the first onStart this mirrors the title's visibility from the layout.
        currentVisibility = this.titleView.getVisibility();
        // Starts 750 ms before construction time.
        lastUpdateTime = System.currentTimeMillis() - 750;

        // Gives the animated value view the digits and the µT unit as its character list.
        this.valueView.setCharacterLists("0123456789µT");
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        Context handle = activity;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(handle);
        boolean visible = preferences.getBoolean("show_magnetic_field_strength", true);

        // 0 is View.VISIBLE and 8 is View.GONE; the preference defaults to shown.
        currentVisibility = visible ? 0 : 8;
        titleView.setVisibility(currentVisibility);
        valueView.setVisibility(currentVisibility);
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
