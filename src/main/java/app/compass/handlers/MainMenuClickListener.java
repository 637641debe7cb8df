/*
 * Dispatches clicks from the main screen menu on a type fixed at construction. Type 0 opens
 * location details, 1 toggles the heading type, 2 opens the map, 3 opens settings, 4 shows the
 * calibration dialog, 5 shares the app, 6 asks for a rating, and any other value promotes a QR
 * reader app. Each branch reads state from the given MainActivity, such as lastLocation,
 * lastAddress and headingTracker, and several give dialog buttons to a PromoDialogListener whose
 * type selects what the button opens. Types 0 and 1 need the fine location permission and
 * otherwise ask MainActivity to request it.
 */
package app.compass.handlers;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RatingBar;

import com.vellelix.compass.LocationActivity;
import com.vellelix.compass.MainActivity;
import com.vellelix.compass.MapActivity;
import com.vellelix.compass.R;
import com.vellelix.compass.SettingsActivity;

import alerts.DialogParams;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import animation.RatingAnimator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dialogs.DialogBuilder;
import kotlin.collections.ArraysKt;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 6 each have their own case, and every other value
     * falls to the QR reader promotion.
     */
    public final int type;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                // Starts at -1, the PERMISSION_DENIED value. A RuntimeException from the check is
                // sent to the crash reporter and then treated as not granted, which leads to a
                // permission request.
                int permission = -1;
                try {
                    permission = ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION");
                } catch (RuntimeException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // 0 is PERMISSION_GRANTED. With the permission granted but no lastLocation yet,
                // the click does nothing.
                if (permission == 0) {
                    if (mainActivity.lastLocation != null) {
                        // The address extra may be null; latitude and longitude are passed as
                        // doubles read from the same lastLocation.
                        Intent intent = new Intent(mainActivity, LocationActivity.class).putExtra("address", mainActivity.lastAddress);
                        Location location = mainActivity.lastLocation;
                        Intent withLatitude = intent.putExtra("latitude", location.getLatitude());
                        Location location2 = mainActivity.lastLocation;
                        Intent withLongitude = withLatitude.putExtra("longitude", location2.getLongitude());
                        mainActivity.startActivitySafely(withLongitude);
                    }
                } else {
                    mainActivity.requestLocationPermission();
                }
                return;
            }
            case 1: {
                int permission = -1;
                try {
                    permission = ContextCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION");
                } catch (RuntimeException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                if (permission == 0) {
                    // Toggles the heading type and stores the new value
                    HeadingTracker headingTracker = mainActivity.headingTracker;
                    // 0 becomes 1 and any other type becomes 0, so the heading type alternates
                    // between 0 and 1.
                    headingTracker.setType(headingTracker.type == 0 ? 1 : 0);
                    Context context = headingTracker.activity;
                    // The new type is read back from headingTracker after setType. It is saved
                    // under heading_type in the default preferences with apply, which writes
                    // asynchronously.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("heading_type", headingTracker.type);
                    edit.apply();
                } else {
                    mainActivity.requestLocationPermission();
                }
                return;
            }
            case 2: {
                // Without a known location the click does nothing, as for location details.
                if (mainActivity.lastLocation == null) {
                    return;
                }
                // This branch checks no permission and calls startActivity directly, with the
                // coordinates as extras.
                Intent intent = new Intent(mainActivity, MapActivity.class);
                Location location = mainActivity.lastLocation;
                Intent withLatitude = intent.putExtra("latitude", location.getLatitude());
                Location location2 = mainActivity.lastLocation;
                mainActivity.startActivity(withLatitude.putExtra("longitude", location2.getLongitude()));
                return;
            }
            case 3: {
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            }
            case 4: {
                // Looks up the device country to choose the dialog buttons. On API 33 and later
                // this happens only when the device reports telephony radio access; otherwise str
                // stays empty.
                int sdkInt = Build.VERSION.SDK_INT;
                String str = "";
                if (sdkInt < 33 || mainActivity.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
                    TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService("phone");
                    String countryIso;
                    // Phone type 2 is PHONE_TYPE_CDMA, which uses the SIM country. Other phone
                    // types use the network country, and a missing service or a null result leaves
                    // the empty string.
                    if (telephonyManager != null && telephonyManager.getPhoneType() == 2) {
                        countryIso = telephonyManager.getSimCountryIso();
                    } else if (telephonyManager != null) {
                        countryIso = telephonyManager.getNetworkCountryIso();
                    } else {
                        countryIso = null;
                    }
                    if (countryIso != null) {
                        str = countryIso;
                    }
                }
                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                dialogParams.view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_calibration, null);
                // OK is set first. For countries outside CountryCodes.allCodes, the positive text
                // and listener are then overwritten, so the dialog shows the example-video button
                // instead of OK.
                dialogBuilder.setPositiveButton(android.R.string.ok, null);
                // Example: "us" is not in allCodes and gets the video button, while "cn" is in it
                // and keeps plain OK. An undetected country leaves "" in str, which is not listed,
                // so it also gets the video button.
                if (!ArraysKt.contains(CountryCodes.allCodes, str)) {
                    PromoDialogListener promoDialogListener = new PromoDialogListener(mainActivity, 3);
                    dialogParams.positiveText = dialogParams.context.getText(R.string.example_video);
                    dialogParams.positiveListener = promoDialogListener;
                }
                dialogBuilder.show();
                return;
            }
            case 5: {
                // The text extra carries the store link to share; the chooser lets the user pick
                // the target app.
                Intent shareIntent = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.SUBJECT", mainActivity.getResources().getString(R.string.share_subject)).putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.compass&referrer=utm_source%3Ddigitalcompass%26utm_campaign%3Dshare");
                try {
                    mainActivity.startActivity(Intent.createChooser(shareIntent, mainActivity.getResources().getString(R.string.share_the_app)));
                    return;
                } catch (ActivityNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            }
            case 6: {
                if (!mainActivity.isFinishing()) {
                    PromoDialogListener promoDialogListener = new PromoDialogListener(mainActivity, 5);
                    DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    // Keeps the inflated view so that the rating bar can be found in it after the
                    // dialog is shown.
                    View ratingView = dialogParams.view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
                    dialogBuilder.setPositiveButton(R.string.yes, promoDialogListener);
                    dialogParams.negativeText = dialogParams.context.getText(R.string.later);
                    dialogParams.negativeListener = null;
                    dialogBuilder.show();
                    // Fills the stars of the rating bar one after another
                    RatingBar ratingBar = (RatingBar) ratingView.findViewById(R.id.rating_bar);
                    // Animates integer values from 0 to 5, starting 400 ms after start() and
                    // lasting 250 ms at constant speed; RatingAnimator receives each update
                    // together with the rating bar.
                    ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 5});
                    animator.setStartDelay(400);
                    animator.setDuration(250);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new RatingAnimator(1, ratingBar));
                    animator.start();
                    return;
                }
                return;
            }
            default: {
                if (!mainActivity.isFinishing()) {
                    // Type 0 makes the yes button open the QR reader's store page; the later
                    // button has no listener.
                    PromoDialogListener promoDialogListener = new PromoDialogListener(mainActivity, 0);
                    DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    dialogParams.iconId = R.drawable.ic_app_reader;
                    dialogParams.title = dialogParams.context.getText(R.string.qrcode_reader);
                    dialogParams.message = dialogParams.context.getText(R.string.reader_summary);
                    dialogBuilder.setPositiveButton(R.string.yes, promoDialogListener);
                    dialogParams.negativeText = dialogParams.context.getText(R.string.later);
                    dialogParams.negativeListener = null;
                    dialogBuilder.show();
                    return;
                }
                return;
            }
        }
    }
}
