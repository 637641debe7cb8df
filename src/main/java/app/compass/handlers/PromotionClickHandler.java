package app.compass.handlers;

import android.content.Context;

import androidx.preference.Preference;

import prefs.PreferenceClickListener;
import store.StoreLauncher;

/**
 * Index 0 opens the first package below and index 1 the second. Any other index opens the last
 * one.
 */
public final class PromotionClickHandler implements PreferenceClickListener {
    public final int index;
    public final Context context;

    public PromotionClickHandler(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final void onPreferenceClicked(Preference preference) {
        switch (index) {
            case 0:
                // All three entries report the same source label.
                StoreLauncher.openAppPage(context, "com.axiomatic.flashlight", "Promotion (Settings)");
                break;
            case 1:
                StoreLauncher.openAppPage(context, "com.vellelix.magnifier", "Promotion (Settings)");
                break;
            default:
                StoreLauncher.openAppPage(context, "com.axiomatic.qrcodereader", "Promotion (Settings)");
        }
    }
}
