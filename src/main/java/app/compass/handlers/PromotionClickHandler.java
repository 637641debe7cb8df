/*
 * Settings preference click listener that opens a store page for one of three packages chosen by
 * index, tagging each launch with the same source label.
 */
package app.compass.handlers;

import android.content.Context;

import androidx.preference.Preference;
import store.StoreLauncher;

public final class PromotionClickHandler implements Preference.OnPreferenceClickListener {
    public final int index;
    public final Context context;

    public PromotionClickHandler(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Index 0 is the flashlight, 1 the magnifier, and any other value the QR code reader.
        switch (index) {
            case 0:
                StoreLauncher.openStore(context, "com.axiomatic.flashlight", "Promotion (Settings)");
                break;
            case 1:
                StoreLauncher.openStore(context, "com.vellelix.magnifier", "Promotion (Settings)");
                break;
            default:
                StoreLauncher.openStore(context, "com.axiomatic.qrcodereader", "Promotion (Settings)");
        }
        // Returning true marks the click as handled.
        return true;
    }
}
