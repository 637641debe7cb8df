/*
 * Exercises the location flow of the compass app under Robolectric: the main screen waits for a
 * GPS fix, resolves it to an address and a declination, and then hands the coordinates to the
 * details and map screens. A shadow geocoder replaces Geocoder for the whole class, so addresses
 * can be predicted. finishAddressLookups drains the main looper, joins the worker threads and
 * drains the looper again, so results posted back from background look-ups arrive before the
 * assertions run. Each test builds its own activity. Preferences and granted permissions live in
 * the Robolectric application, which is reset between tests.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.GeomagneticField;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.PreferenceManager;

import app.compass.handlers.TickTask;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import threads.WorkerThread;

/**
 * The shadow is registered on the class rather than per test, so every activity built here sees
 * the fake geocoder, including during the main screen's background look-ups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.StreetGeocoder.class)
public class LocationTest {
    /** A geocoder that names a street after the latitude it is asked about. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Ignores the longitude and maxResults and always returns exactly one address whose first
         * line is the latitude followed by " Main Street". For example, a fix at 48.8566 yields
         * "48.8566 Main Street", so a test can tell from the text which fix was geocoded.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, latitude + " Main Street");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a GPS-provider location stamped with the current wall-clock time. The stamp matters
     * because the declination check passes location.getTime() to GeomagneticField, so the expected
     * and the stored values use the same instant.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Delivers the fix, lets the address look-ups it started finish, then runs what they handed on. */
    private static void finishAddressLookups() throws InterruptedException {
        // The first idle delivers the simulated fix to the activity, which starts the WorkerThread
        // look-ups described above.
        shadowOf(Looper.getMainLooper()).idle();
        // getAllStackTraces lists only live threads, so a look-up that has already finished is
        // skipped, and join returns at once for one that ends in the meantime.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof WorkerThread) {
                thread.join();
            }
        }
        // The second idle runs whatever the worker threads posted back to the main looper. Without
        // it the address text would not yet be updated when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fixShowsAddressDeclinationAndMapButton() throws Exception {
        // The permission is granted before the activity is built, so the main screen already holds
        // it when setup runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.progress);
        TextView address = activity.findViewById(R.id.address_text);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, address.getVisibility());
        assertEquals(View.GONE, activity.mapButton.getVisibility());
        // A tap on the map button before any fix (as while it is still hiding) opens nothing.
        activity.mapButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The spinner shows 1, 3 and 5 dots and starts over (ticked here, not by its real timer).
        activity.progressController.timer.cancel();
        activity.progressController.step = 0;
        // Four ticks starting from step 0 give 1, 3 and 5 dots, and the fourth wraps back to one
        // dot, so the cycle is three frames long.
        String[] frames = {"· ", "· · · ", "· · · · · ", "· "};
        for (String frame : frames) {
            new TickTask(0, activity.progressController).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(frame, progress.getText().toString());
        }

        Location location = fix(48.8566, 2.3522);
        // simulateLocation hands the fix to listeners registered with the shadow LocationManager.
        // The address appears only after finishAddressLookups.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        finishAddressLookups();

        assertEquals("48.8566 Main Street", address.getText().toString());
        assertEquals("48.8566 Main Street", activity.lastAddress);
        assertEquals(View.VISIBLE, address.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // A null timer shows that the spinner was stopped and not just hidden.
        assertNull(activity.progressController.timer);
        // The expected value is computed from the same latitude, longitude, zero altitude and fix
        // time, so no stored constant is needed. The NaN default makes a missing preference fail
        // the comparison, and the tolerance absorbs float rounding.
        float declination = new GeomagneticField(48.8566F, 2.3522F, 0F, location.getTime()).getDeclination();
        assertEquals(declination, PreferenceManager.getDefaultSharedPreferences(app)
                .getFloat("last_declination", Float.NaN), 1e-4F);
        assertEquals(View.VISIBLE, activity.mapButton.getVisibility());

        // The map button opens the map screen at the fix.
        activity.mapButton.performClick();
        // getNextStartedActivity removes the intent it returns. The tap before the fix queued
        // nothing, so this is the intent from the click just above.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(48.8566, started.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void denialShowsRationaleOnNextRequest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is remembered so that any dialog shown later can be told apart from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        // The first request goes straight to the system prompt with request code 42, and no
        // rationale dialog appears.
        activity.requestLocationPermission();
        assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertSame(before, ShadowDialog.getLatestDialog());

        // -1 is the platform's denied result. The denial is recorded under
        // location_permission_denied_once.
        activity.onRequestPermissionsResult(42, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {-1});
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("location_permission_denied_once", false));

        // Once that denial is recorded, the next request shows a new rationale dialog before
        // asking again.
        activity.requestLocationPermission();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsShowDegreesMinutesSecondsAndCopy() {
        Intent intent = new Intent(app, LocationActivity.class).putExtra("address", "1 Main Street")
                .putExtra("latitude", 48.856667).putExtra("longitude", -2.351667);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        TextView latitude = activity.findViewById(R.id.latitude_text);
        TextView longitude = activity.findViewById(R.id.longitude_text);
        // Worked example for 48.856667: the whole part gives 48°. Then 0.856667 × 60 = 51.40002
        // gives 51′, and 0.40002 × 60 ≈ 24.0 gives 24″. For the longitude, the minus sign only
        // selects West: 0.351667 × 60 = 21.10002 gives 21′, and 0.10002 × 60 ≈ 6.0 gives 6″.
        assertEquals("48°51′24″ North", latitude.getText().toString());
        assertEquals("2°21′6″ West", longitude.getText().toString());
        assertEquals("1 Main Street", ((TextView) activity.findViewById(R.id.address_text)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.copy_address).performClick();
        assertEquals("1 Main Street", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.copy_coordinates).performClick();
        // Coordinates are copied in the same form as they are shown, latitude first, joined by a
        // comma and a space.
        assertEquals("48°51′24″ North, 2°21′6″ West", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The small map is centred on the coordinates.
        SupportMapFragment map = activity.mapFragment;
        // A one-element array lets the lambda pass the map out. Reading ready[0] right after
        // getMapAsync assumes the callback has already run when the call returns, as it has here.
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(googleMap -> ready[0] = googleMap);
        CameraUpdate camera = ready[0].camera;
        assertEquals(48.856667, camera.target.latitude, 1e-9);
        assertEquals(-2.351667, camera.target.longitude, 1e-9);
    }

    @Test
    public void mapScreenCentresMapKeepsScreenOnAndOpensMapApp() {
        // commit writes the value synchronously, so the activity sees it during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("keep_screen_on", true).commit();
        Intent intent = new Intent(app, MapActivity.class).putExtra("latitude", 48.85).putExtra("longitude", 2.35);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent);
        MapActivity activity = controller.setup().get();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("keep_screen_on", false).commit();
        // Pausing and resuming makes the screen read the preference again, which shows the flag is
        // applied on resume and not only at creation.
        controller.pause().resume();
        assertFalse((activity.getWindow().getAttributes().flags & keepOn) != 0);

        // While no app can handle a geo: intent, the open-map action is left out of the menu.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_open_map));

        // A resolver is registered for exactly this geo URI, which carries the same latitude and
        // longitude as the extras. The second menu pass on the same menu then includes the action.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:48.85,2.35"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "maps.app";
        info.activityInfo.name = "maps.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(geo, info);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_open_map));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_open_map));
        // Selecting the action starts a view intent for that same geo URI.
        assertEquals(geo.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // The map fragment is centred on the coordinates.
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(googleMap -> ready[0] = googleMap);
        assertEquals(48.85, ready[0].camera.target.latitude, 1e-9);
    }
}
