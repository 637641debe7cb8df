/*
 * Drives the main compass screen with a fake magnetometer, a simulated network country and a main
 * looper whose clock the test controls. setUp registers the sensor and the telephony radio feature
 * before any activity exists. launch builds and sets up the activity and then idles, and field
 * sends one reading and idles so its effects reach the views. The tests cover the field-strength
 * label and its throttle, the calibration indicator and dialog, the share and rating actions, and
 * promotions of other apps. Dialogs are found through ShadowDialog, and their positive buttons are
 * clicked to capture the intent each one starts.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.vellelix.slick.SlickView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * This one sensor instance is registered with the manager, used as the event source and passed
     * to onAccuracyChanged, so every path refers to the same sensor.
     */
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(sensorManager).addSensor(magnetic);
        // Every test reports a telephony device with radio access; only the network country set
        // through country differs.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony.radio.access", true);
    }

    private void country(String iso) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // idle(0) runs the tasks already due, such as those posted during setup, without moving
        // the clock.
        idle(0);
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock by millis and runs everything due by then, so delays
        // and animations can be stepped in fixed amounts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void field(float x, float y) {
        // The z component is always zero, so the strength shown is the length of (x, y).
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetic, new float[]{x, y, 0f}).build(), magnetic);
        idle(0);
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static CharSequence title(Dialog dialog) {
        TextView view = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // Returns null when the dialog has no title view, so the comparison fails instead of
        // throwing.
        return view == null ? null : view.getText();
    }

    private Intent clickYes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Returns the intent the positive button started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fieldStrengthIsShownEvery750msColouredByRangeAndNotWhileHidden() {
        launch();
        SlickView label = activity.findViewById(R.id.strength_text);

        // A reading of (27, 0) has length 27 and is shown in orange.
        field(27f, 0f);
        assertEquals("27 \u00b5T", label.getText().toString());
        assertEquals(activity.getColor(R.color.holo_orange_light), label.getCurrentTextColor());
        // A new value within 750 ms of the last shown one waits.
        field(60f, 0f);
        assertEquals("27 \u00b5T", label.getText().toString());

        // Moving the last update time back by 750 ms has the same effect as waiting that long, so
        // the next reading passes the throttle without real delay.
        activity.sensorListener.lastUpdateTime -= 750;
        field(27f, 36f);
        // sqrt(27² + 36²) = sqrt(729 + 1296) = sqrt(2025) = 45, which is shown in white.
        assertEquals("45 \u00b5T", label.getText().toString());
        assertEquals(Color.WHITE, label.getCurrentTextColor());

        activity.sensorListener.lastUpdateTime -= 750;
        field(42f, 56f);
        // sqrt(42² + 56²) = sqrt(1764 + 3136) = sqrt(4900) = 70, which is shown in red. So 27 is
        // orange, 45 is white and 70 is red.
        assertEquals("70 \u00b5T", label.getText().toString());
        assertEquals(activity.getColor(R.color.holo_red_light), label.getCurrentTextColor());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("show_magnetic_field_strength", false).commit();
        // A full stop and restart makes the activity pick up the changed preference. The label is
        // then gone, and a later reading leaves the old text even though it passes the throttle.
        controller.pause().stop().start().resume();
        assertEquals(View.GONE, label.getVisibility());
        activity.sensorListener.lastUpdateTime -= 750;
        field(50f, 0f);
        assertEquals("70 \u00b5T", label.getText().toString());
    }

    @Test
    public void lowAccuracyFadesTheIndicatorInAndShowsTheCalibrationDialogOnce() {
        // Calibration help with a video link is offered in this country.
        country("us");
        launch();
        View indicator = activity.findViewById(R.id.calibration_indicator);

        // Accuracy is reported straight to the view model rather than through the sensor manager.
        // 500 ms of looper time lets the fade-in finish.
        activity.viewModel.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_UNRELIABLE);
        idle(500);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(1f, indicator.getAlpha(), 0.01f);
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Here the positive button leads to the example video instead of a plain OK.
        assertEquals(app.getText(R.string.example_video), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.dismiss();

        // High accuracy fades the indicator to zero alpha and then makes it invisible rather than
        // gone, so it keeps its place in the layout.
        activity.viewModel.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        idle(500);
        assertEquals(0f, indicator.getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, indicator.getVisibility());

        activity.viewModel.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        idle(500);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Low accuracy brings the indicator back, but the shown-dialog count stays at one because
        // the automatic dialog appears only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The indicator itself always opens the calibration help.
        indicator.performClick();
        idle(0);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noCalibrationHintInExcludedCountries() {
        // In this country the indicator still appears, but no dialog is shown and nothing is
        // written under calibration_informed.
        country("cn");
        launch();
        activity.viewModel.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_UNRELIABLE);
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calibration_indicator).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("calibration_informed"));

        // Here the help keeps its plain OK button.
        activity.findViewById(R.id.calibration_indicator).performClick();
        idle(0);
        assertEquals(app.getText(android.R.string.ok), latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void shareStartsAChooserWithSubjectAndLink() {
        launch();
        activity.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels as the chooser's EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void ratingDialogFillsItsStarsAndOpensTheStore() {
        launch();
        activity.findViewById(R.id.rating).performClick();
        AlertDialog dialog = latestDialog();
        RatingBar stars = dialog.findViewById(R.id.rating_bar);
        // The stars start empty when the dialog opens.
        assertEquals(0f, stars.getRating(), 0f);

        // After 700 ms of looper time the stars have filled from 0 to the full 5.
        idle(700);
        assertEquals(5f, stars.getRating(), 0f);
        Intent store = clickYes(dialog);
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void onlyAPromotionOfAnAppThatIsNotInstalledIsShown() {
        // The reader app is installed, so its promotion is hidden, while the flashlight promotion
        // stays visible because that app is not installed.
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.axiomatic.qrcodereader";
        shadowOf(app.getPackageManager()).installPackage(reader);
        launch();
        View flashlight = activity.findViewById(R.id.promotion_flashlight);
        assertEquals(View.VISIBLE, flashlight.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.promotion_reader).getVisibility());

        flashlight.performClick();
        idle(0);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getText(R.string.flashlight), title(dialog));
        Intent store = clickYes(dialog);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // The store link names the promoted app, which is checked here through "flashlight"
        // appearing in the data.
        assertTrue(store.getDataString().contains("flashlight"));
    }
}
