/*
 * Handles the positive button of the promotion and information dialogs, choosing the action by the
 * type fixed at construction. Types 0 and 2 and the default open store pages through
 * StoreLauncher. Type 1 opens this app's system settings page, and types 3 and 4 open the same
 * video link. The dialog and button index passed to onClick are not used.
 */
package app.compass.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vellelix.compass.MainActivity;

import store.StoreLauncher;

public final class PromoDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Types 0 to 4 cast this to MainActivity, so for them the constructor must receive a
     * MainActivity or onClick throws ClassCastException; the default type accepts any Activity.
     */
    public final Activity activity;

    public PromoDialogListener(Activity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                // Passes the promoted reader's package name and a source label string to
                // StoreLauncher.
                StoreLauncher.openStore(mainActivity, "com.example.qrcodereader", "Promotion (Main)");
                return;
            }
            case 1: {
                // Opens the system settings page of this app
                Context context = (MainActivity) this.activity;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI of this app targets its details page; flag 268435456 is
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(268435456);
                try {
                    // Starts the activity only if some activity resolves the intent, so no
                    // ActivityNotFoundException is raised. A SecurityException from the start is
                    // swallowed, and the click then does nothing.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (SecurityException e) {
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.activity;
                StoreLauncher.openStore(mainActivity, "com.example.flashlight", "Promotion (Main)");
                return;
            }
            case 3: {
                // Type 3 comes from the menu's calibration dialog and type 4 from the automatic
                // calibration hint. Both open the same video URI with ACTION_VIEW behind the same
                // resolve check.
                Context context = (MainActivity) this.activity;
                Uri uri = Uri.parse("https://youtu.be/J_cZnPcW-Yw");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (SecurityException e) {
                }
                return;
            }
            case 4: {
                Context context = (MainActivity) this.activity;
                Uri uri = Uri.parse("https://youtu.be/J_cZnPcW-Yw");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (SecurityException e) {
                }
                return;
            }
            default:
                // Passes the Review label to StoreLauncher; this branch uses the stored Activity
                // without a MainActivity cast.
                StoreLauncher.openStore(this.activity, "com.example.compass", "Review");
                return;
        }
    }
}
