/*
 * Shows an address and coordinates passed in the intent, with a map and buttons that copy either
 * to the clipboard. onCreate reads the extras, inserts a new map fragment, loads localized compass
 * direction names and then formats latitude and longitude with hemisphere suffixes. The map
 * callback is attached only when the application allows loading maps. The options menu offers
 * opening the coordinates in another app through a geo URI, built in onCreateOptionsMenu and
 * launched on the menu tap. If the layout cannot be inflated, the screen closes and
 * ReinstallActivity is opened instead.
 */
package com.vellelix.compass;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.compat.BaseActivity;
import app.compass.handlers.CompassDirectionNames;
import app.compass.handlers.LocationClickListener;
import app.compass.handlers.MapReadyCallback;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class LocationActivity extends BaseActivity {
    /**
     * Taken from the "address" extra; may be null when the extra is absent.
     */
    public String address;
    public SupportMapFragment mapFragment;
    public LatLng coordinates;
    /**
     * Built in onCreateOptionsMenu and reused when the open-map item is tapped, so the menu must
     * be created before that tap.
     */
    public Intent openMapIntent;
    /**
     * Holds the hemisphere names used by formatLatitude and formatLongitude; they are filled by
     * loadDirectionNames.
     */
    public final CompassDirectionNames directions = new CompassDirectionNames(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A RuntimeException while inflating the layout sends the user to ReinstallActivity and
        // stops setup here.
        try {
            this.setContentView(R.layout.activity_location);
        } catch (RuntimeException unused) {
            this.finish();
            this.startActivitySafely(new Intent(this, ReinstallActivity.class));
            return;
        }

        this.setSupportActionBar((Toolbar) this.findViewById(R.id.top_app_bar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing latitude or longitude extras default to 0.0, which formats with no hemisphere
        // suffix.
        this.address = this.getIntent().getStringExtra("address");
        this.coordinates = new LatLng(this.getIntent().getDoubleExtra("latitude", (double) 0.0F),
                this.getIntent().getDoubleExtra("longitude", (double) 0.0F));
        // A fresh fragment replaces the placeholder on every create.
        this.mapFragment = new SupportMapFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        SupportMapFragment mapFragment = this.mapFragment;
        if (mapFragment != null) {
            transaction.replace(R.id.map_placeholder, mapFragment, (String) null);
            transaction.commit();
            // Both buttons share one listener class; index 0 copies the address and 1 the
            // coordinates.
            this.findViewById(R.id.copy_address)
                    .setOnClickListener(new LocationClickListener(this, 0));
            this.findViewById(R.id.copy_coordinates)
                    .setOnClickListener(new LocationClickListener(this, 1));
            // Must run before formatLatitude and formatLongitude below, since they read the
            // direction names.
            this.directions.loadDirectionNames();
            ((TextView) this.findViewById(R.id.address_text)).setText(this.address);
            TextView coordinateText = (TextView) this.findViewById(R.id.latitude_text);
            LatLng coords = this.coordinates;
            if (coords != null) {
                coordinateText.setText(this.formatLatitude(coords));
                coordinateText = (TextView) this.findViewById(R.id.longitude_text);
                coords = this.coordinates;
                if (coords != null) {
                    coordinateText.setText(this.formatLongitude(coords));
                    Application app = this.getApplication();
                    // When maps may not load, the fragment stays in place but no map callback is
                    // registered.
                    if (((CompassApp) app).canLoadMap()) {
                        mapFragment = this.mapFragment;
                        if (mapFragment != null) {
                            // onCreate runs on the main thread, as getMapAsync requires. The
                            // callback gets the map now if it exists, or once the fragment has
                            // created it.
                            MapReadyCallback callback = new MapReadyCallback(this, 0);
                            mapFragment.getMapAsync(callback);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapFragment");
                            throw null;
                        }
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coordinates");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("coordinates");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mapFragment");
            throw null;
        }
    }

    /**
     * Puts the text on the system clipboard under an empty label. A missing clipboard service does
     * nothing, and a SecurityException from setPrimaryClip is reported to Crashlytics instead of
     * crashing.
     */
    public final void copyToClipboard(String copiedText) {
        Object systemService = this.getSystemService("clipboard");
        ClipboardManager clipboard = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("", copiedText);

            try {
                clipboard.setPrimaryClip(clip);
            } catch (SecurityException e) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        LatLng coords = this.coordinates;
        if (coords != null) {
            // For example 51.5 and -0.12 give "geo:51.5,-0.12".
            Uri geoUri = Uri.parse("geo:" + coords.latitude + "," + coords.longitude);
            this.openMapIntent = new Intent("android.intent.action.VIEW", geoUri);
            // The menu is inflated only if some installed app can handle the geo URI.
            if (this.openMapIntent.resolveActivity(this.getPackageManager()) != null) {
                this.getMenuInflater().inflate(R.menu.menu_map, menu);
                return true;
            }

            return super.onCreateOptionsMenu(menu);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("coordinates");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        if (itemId == 16908332) {
            this.finish();
            return true;
        }

        if (itemId == R.id.action_open_map) {
            // Uses the intent built in onCreateOptionsMenu.
            this.startActivitySafely(openMapIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats the absolute latitude as degrees, minutes and seconds, then appends the north name
     * for positive values and the south name for negative; exactly 0 has no suffix. For -33.8688
     * this gives "33°52′7″" plus the south name.
     */
    public final String formatLatitude(LatLng coords) {
        // The hemisphere name carries the sign
        String s1 = formatCoordinate(Math.abs(coords.latitude));

        if (coords.latitude > (double) 0.0F)
            return s1 + " " + directions.north;

        if (coords.latitude < (double) 0.0F) {
            return s1 + " " + directions.south;
        } else {
            return s1;
        }
    }

    /**
     * Same as formatLatitude for longitude: east for positive, west for negative, no suffix at 0.
     */
    public final String formatLongitude(LatLng loc) {
        // The hemisphere name carries the sign
        String formatedLng = formatCoordinate(Math.abs(loc.longitude));

        if (loc.longitude > (double) 0.0F)
            return formatedLng + " " + directions.east;

        if (loc.longitude < (double) 0.0F)
            return formatedLng + " " + directions.west;

        return formatedLng;
    }

    /**
     * Location.convert with FORMAT_SECONDS yields "degrees:minutes:seconds", which is split on ":"
     * and "." and rebuilt with degree, minute and second marks. For 33.8688 it returns
     * "33:52:7.68", split into 33, 52, 7 and 68; only the first three are used, so the fraction of
     * a second is dropped and the result is "33°52′7″".
     */
    public static String formatCoordinate(double coordinate) {
        String converted = Location.convert(coordinate, 2);
        converted.getClass();

        Pattern compile = Pattern.compile("[:.]");
        compile.getClass();
        Matcher matcher = compile.matcher(converted);
        Collection parts;
        // With no separator the whole string is one part, which would leave too few parts for the
        // indices below.
        if (!matcher.find())
            parts = CollectionsKt.listOf(converted.toString());
        else {
            ArrayList result = new ArrayList(10);
            int start = 0;
            // Collects the text between successive matches; the tail after the last match is added
            // once the loop ends.
            do {
                result.add(converted.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            result.add(converted.subSequence(start, converted.length()).toString());
            parts = result;
        }

        String[] coorArray = (String[]) parts.toArray(new String[0]);

        return coorArray[0] + "°" + coorArray[1] + "′" + coorArray[2] + "″";
    }
}
