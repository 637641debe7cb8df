/*
 * Checks the settings screen and the screens it opens. Which entries appear depends on installed
 * apps, network country, location permission and a pro flag. The tests also cover where clicks
 * lead, the web view and sensor status screens, and a banner tied to one day. Helpers change the
 * application's state or preferences before openSettings builds a fresh SettingsActivity, so each
 * call reflects the state at that moment. titles walks the two-level preference tree, and titled
 * searches only the advanced category. Sensor rows are read after a manual layout, and
 * Calendar.getInstance is redirected through a static mock so the screen sees a chosen day.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.LinearGradient;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import sensors.SensorListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device reports this network country (telephony with radio access). */
    private static void country(String iso) {
        shadowOf(app().getPackageManager()).setSystemFeature("android.hardware.telephony.radio.access", true);
        shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkCountryIso(iso);
    }

    private static void pro() {
        // commit writes synchronously, so a screen opened right after sees the flag.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pro_user", true).commit();
    }

    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static SettingsFragment openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // Idling first lets the fragment finish attaching and building its preferences.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
    }

    /** Titles of every entry on the screen, categories' children in order. */
    private static List<String> titles(SettingsFragment fragment) {
        List<String> titles = new ArrayList<>();
        PreferenceGroup screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            // Every top-level entry is assumed to be a category; a plain preference there would
            // fail this cast.
            PreferenceGroup category = (PreferenceGroup) screen.getPreference(i);
            for (int j = 0; j < category.getPreferenceCount(); j++) {
                titles.add(String.valueOf(category.getPreference(j).getTitle()));
            }
        }
        return titles;
    }

    private static Preference titled(SettingsFragment fragment, String title) {
        PreferenceGroup advanced = fragment.findPreference("category_advanced");
        for (int i = 0; i < advanced.getPreferenceCount(); i++) {
            // contentEquals compares the title as a CharSequence, whatever type it has. When no
            // entry in the advanced category matches, the method returns null.
            if (title.contentEquals(advanced.getPreference(i).getTitle())) {
                return advanced.getPreference(i);
            }
        }
        return null;
    }

    @Test
    public void settingsListEntriesByCountryPermissionAndPro() {
        // With the flashlight app installed, only the QR code reader promotion is listed, and with
        // no country set no country-dependent entries appear.
        installed("com.axiomatic.flashlight");
        List<String> plain = titles(openSettings());
        assertEquals(List.of("Keep the screen on", "Show the magnetic field strength", "Display directions in English",
                "Sensor status", "Privacy policy", "QR code reader"), plain);

        // A listed country keeps qibla only with the fine-location permission.
        country("in");
        // Each openSettings builds a new screen, so the permission granted next is seen by the
        // following call but not by this one.
        assertFalse(titles(openSettings()).contains("Qibla indicator"));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(titles(openSettings()).contains("Qibla indicator"));

        // The US gets the extra page, but no qibla; a pro user on the store build gets donations.
        country("us");
        pro();
        // The country was changed from a listed one, so the granted permission no longer brings
        // qibla back.
        List<String> us = titles(openSettings());
        assertFalse(us.contains("Qibla indicator"));
        assertTrue(us.contains("On Taking Things for Granted"));
        assertTrue(us.contains("Donate"));
    }

    @Test
    public void clicksOpenSensorStatusDonationsAndTermsByCountry() {
        pro();
        SettingsFragment fragment = openSettings();
        // Entries are found by key here, while the privacy entry below is found by its title.
        fragment.findPreference("sensor_status_preference").performClick();
        assertEquals(SensorStatusActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        fragment.findPreference("donation_preference").performClick();
        assertEquals(DonationActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        titled(fragment, "Privacy policy").performClick();
        Intent terms = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Privacy policy", terms.getStringExtra("title"));
        assertEquals("file:///android_asset/terms.html", terms.getStringExtra("url"));

        // The country changes while the same fragment stays open, and the next click picks the
        // Korean terms, so the file is chosen at click time.
        country("kr");
        titled(fragment, "Privacy policy").performClick();
        assertEquals("file:///android_asset/terms_kr.html",
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webViewLoadsTheUrlAndShowsTheTitle() {
        Intent intent = new Intent(app(), WebViewActivity.class)
                .putExtra("title", "Privacy policy").putExtra("url", "file:///android_asset/terms.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/terms.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Privacy policy", ((Toolbar) activity.findViewById(R.id.top_app_bar)).getTitle());
    }

    @Test
    public void sensorStatusShowsSensorsAndAccuracyChanges() {
        SensorManager sensorManager = app().getSystemService(SensorManager.class);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(magnetic).setName("Magnetometer");
        // Sensor has no public setter for its vendor, so the field is set by reflection.
        ReflectionHelpers.setField(magnetic, "mVendor", "Acme");
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(gyroscope).setName("Gyroscope");
        ReflectionHelpers.setField(gyroscope, "mVendor", "Acme");
        shadowOf(sensorManager).addSensor(magnetic);
        shadowOf(sensorManager).addSensor(gyroscope);

        SensorStatusActivity activity = Robolectric.buildActivity(SensorStatusActivity.class).setup().get();
        RecyclerView list = activity.listView;
        SensorListAdapter adapter = (SensorListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The adapter registers itself as the listener for the listed sensors.
        assertTrue(shadowOf(sensorManager).hasListener(adapter, gyroscope));
        assertEquals("Gyroscope", row(list, 1, R.id.name).getText().toString());
        // Until an accuracy report arrives, a row's accuracy text is empty.
        assertEquals("", row(list, 1, R.id.accuracy).getText().toString());

        adapter.onAccuracyChanged(gyroscope, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        // Only the reporting sensor's row changes; the magnetometer row at position 0 stays empty.
        assertEquals("High", row(list, 1, R.id.accuracy).getText().toString());
        assertEquals(0xFF43A047, row(list, 1, R.id.accuracy).getCurrentTextColor());
        assertEquals("", row(list, 0, R.id.accuracy).getText().toString());

        adapter.onAccuracyChanged(gyroscope, SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertEquals("Unreliable", row(list, 1, R.id.accuracy).getText().toString());
        // High and unreliable are shown in two distinct fixed colours.
        assertEquals(0xFFE53935, row(list, 1, R.id.accuracy).getCurrentTextColor());
    }

    /** A view of the row at position, after the list has laid out its pending changes. */
    private static TextView row(RecyclerView list, int position, int id) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its pending
        // changes. Without it, findViewHolderForAdapterPosition could return null or a holder
        // showing old text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void anniversaryTitleOnSeventeenthOfMay2026WithConfettiOnceThatYear() {
        // CALLS_REAL_METHODS keeps every other Calendar static working and redirects only
        // getInstance. The mock applies to this thread and ends when the try block closes.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            // Every getInstance call returns the same morning, so each screen built in this block
            // sees the anniversary day.
            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.MAY, 17, 10, 0));
            SettingsActivity first = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            idle();
            TextView title = first.findViewById(R.id.anniversary_title);
            assertEquals("Digital Compass 12th Anniversary", title.getText().toString());
            // The title text is painted with a linear gradient shader.
            assertTrue(title.getPaint().getShader() instanceof LinearGradient);
            assertTrue(((KonfettiView) first.findViewById(R.id.confetti_view)).isActive());

            // A second screen on the same day still shows the banner, but the confetti does not
            // play again, so the first showing is kept somewhere that outlives the activity.
            SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            idle();
            assertEquals(View.VISIBLE, again.findViewById(R.id.anniversary).getVisibility());
            assertFalse(((KonfettiView) again.findViewById(R.id.confetti_view)).isActive());

            // One day later the banner is gone.
            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.MAY, 18, 10, 0));
            SettingsActivity dayAfter = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(View.GONE, dayAfter.findViewById(R.id.anniversary).getVisibility());
        }
    }
}
