/*
 * One click listener class for two screens, picked by kind: 6 sends the user to the app's store
 * listing and ends the activity, and any other kind starts the pro purchase through the settings
 * view model's repository.
 */
package app.compass.handlers;

import android.app.Activity;
import android.view.View;

import com.vellelix.compass.SettingsActivity;

import store.StoreLauncher;

/**
 * Click listeners of the app. Kind 6: the reinstall screen's "Continue" opens the app's store page
 * and closes the screen. Kind 7: the settings' pro upgrade button starts the "pro" purchase.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                // The "Reinstall" campaign tags the store visit; the store is opened before
                // finish, while the activity is still there to supply the context.
                StoreLauncher.openStore(activity, activity.getPackageName(), "Reinstall");
                activity.finish();
                break;
            default:
                // Every kind except 6 lands here, so activity must be a SettingsActivity.
                SettingsActivity settings = (SettingsActivity) activity;
                settings.viewModel.repository.launchPurchase(settings, "pro");
                break;
        }
    }
}
