/*
 * Shows a promotion dialog for the flashlight app when its view is clicked, using the bitmap
 * supplied at construction as the dialog icon. Accepting hands off to PromoDialogListener type 2,
 * which opens a store page through StoreLauncher.
 */
package app.compass.handlers;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.vellelix.compass.MainActivity;
import com.vellelix.compass.R;

import alerts.DialogParams;
import dialogs.DialogBuilder;

public final class FlashlightClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BitmapDrawable drawable;

    public FlashlightClickListener(MainActivity mainActivity, BitmapDrawable bitmapDrawable) {
        this.activity = mainActivity;
        this.drawable = bitmapDrawable;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Skips the dialog while the activity is finishing, so no dialog is shown over a window
        // that is going away.
        if (!activity.isFinishing()) {
            PromoDialogListener promoDialogListener = new PromoDialogListener(activity, 2);
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            DialogParams dialogParams = (DialogParams) dialogBuilder.params;
            dialogParams.icon = this.drawable;
            dialogParams.title = dialogParams.context.getText(R.string.flashlight);
            dialogParams.message = dialogParams.context.getText(R.string.flashlight_summary);
            dialogBuilder.setPositiveButton(R.string.yes, promoDialogListener);
            // The negative button is set by writing params directly with a null listener, so
            // pressing it runs no code of this app.
            dialogParams.negativeText = dialogParams.context.getText(R.string.later);
            dialogParams.negativeListener = null;
            dialogBuilder.show();
        }
    }
}
