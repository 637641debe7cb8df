/*
 * Map-ready callback shared by the location and map screens: once the Google map is ready, it
 * moves the camera without animation to the screen's coordinates.
 */
package app.compass.handlers;

import app.compat.BaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.vellelix.compass.LocationActivity;
import com.vellelix.compass.MapActivity;

/**
 * Pairs an activity with an index. Both are fixed at construction.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final BaseActivity payload;
    public final int index;

    public MapReadyCallback(BaseActivity activity, int index) {
        this.index = index;
        this.payload = activity;
    }

    /** Index 0 is LocationActivity and any other MapActivity: the map is centred on its coordinates. */
    @Override
    public final void onMapReady(GoogleMap map) {
        // index picks the cast, so payload must be a LocationActivity for 0 and a MapActivity
        // otherwise, or a ClassCastException follows; coordinates are read when the map is ready,
        // not at construction.
        LatLng coordinates = this.index == 0 ? ((LocationActivity) this.payload).coordinates
                : ((MapActivity) this.payload).coordinates;
        // Zoom 15 is close enough to show the streets around the point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15.0F));
    }
}
