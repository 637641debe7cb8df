/*
 * Full-screen map of coordinates from the intent, with a banner ad from the base activity. The map
 * callback is registered only when the layout contains the map fragment. The options menu offers
 * opening the point in another app through a geo URI. On every resume the keep-screen-on
 * preference decides whether the window flag is set, so a changed setting takes effect on return.
 */
package com.vellelix.compass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.ads.BannerAdActivity;
import app.compass.handlers.MapReadyCallback;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class MapActivity extends BannerAdActivity {
    public LatLng coordinates;
    /**
     * Created in onCreateOptionsMenu and launched when the open-map item is tapped.
     */
    public Intent openMapIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_map);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.top_app_bar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Missing extras default to 0.0 for each coordinate.
        this.coordinates = new LatLng(this.getIntent().getDoubleExtra("latitude", (double) 0.0F), this.getIntent().getDoubleExtra("longitude", (double) 0.0F));
        SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // Without the fragment, no callback is registered and the map stays unset.
        if (mapFragment == null) {
            return;
        }

        // The callback gets the map now if it exists, or once the fragment has created it.
        MapReadyCallback callback = new MapReadyCallback(this, 1);
        mapFragment.getMapAsync(callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        LatLng coords = this.coordinates;
        if (coords != null) {
            // The geo URI joins the doubles with a comma, for example "geo:48.85,2.35".
            Uri geoUri = Uri.parse("geo:" + coords.latitude + "," + coords.longitude);
            this.openMapIntent = new Intent("android.intent.action.VIEW", geoUri);
            // The item appears only if some app can resolve the intent.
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
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        } else if (itemId == R.id.action_open_map) {
            this.startActivitySafely(this.openMapIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on every resume; a missing preference counts as false.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("keep_screen_on", false)) {
            // The same window flag is added here and cleared in the else branch, so the state
            // always matches the current preference.
            this.getWindow().addFlags(128);
        } else {
            this.getWindow().clearFlags(128);
        }

    }
}
