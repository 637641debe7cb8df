/*
 * Holds the title and value views of the magnetic field strength readout and shows or hides them
 * together. The views are looked up once in the constructor, so the controller must be built after
 * the activity's layout is set. Each resume reads the show_magnetic_field_strength preference
 * again, defaulting to true, and applies it to both views.
 */
package com.vellelix.compass;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import com.vellelix.slick.SlickView;

import kotlin.jvm.internal.Intrinsics;

public final class StrengthViewController implements DefaultLifecycleObserver {
    public final Activity activity;
    public int visibility;
    public long lastUpdateTime;
    public int strengthValue;
    public final TextView strengthTitle;
    public final SlickView strengthText;

    public StrengthViewController(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;

        View titleView = activity.findViewById(R.id.strength_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.strengthTitle = (TextView) titleView;

        View textView = activity.findViewById(R.id.strength_text);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.strengthText = (SlickView) textView;

        // Starts from the title's current layout visibility until the first resume overrides it.
        this.visibility = this.strengthTitle.getVisibility();
        this.lastUpdateTime = System.currentTimeMillis() - 750;
        this.strengthText.setCharacterLists("0123456789\u00b5T");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden readout also takes no layout space.
        this.visibility = sharedPreferences.getBoolean("show_magnetic_field_strength", true) ? 0 : 8;
        this.strengthTitle.setVisibility(this.visibility);
        // Both views get the same value, so the title and its number appear or disappear together.
        this.strengthText.setVisibility(this.visibility);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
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
