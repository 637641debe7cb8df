/*
 * Copies location text from LocationActivity to the clipboard. Type 0 copies the address and any
 * other type copies the formatted coordinate pair. Both paths read the activity's fields at click
 * time and pass the text to its copyToClipboard.
 */
package app.compass.handlers;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.vellelix.compass.LocationActivity;

public final class LocationClickListener implements View.OnClickListener {
    public final int type;
    public final LocationActivity activity;

    public LocationClickListener(LocationActivity locationActivity, int i) {
        this.type = i;
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LocationActivity locationActivity = this.activity;
                String address = locationActivity.address;
                // With no address known, the click is ignored rather than copying empty text.
                if (address != null) {
                    locationActivity.copyToClipboard(address);
                }
                return;
            }
            default: {
                // Copies "latitude, longitude" of the shown coordinates
                LocationActivity locationActivity = this.activity;
                LatLng coordinates = locationActivity.coordinates;
                // coordinates behaves like an uninitialised Kotlin lateinit property: reading it
                // before it is set throws UninitializedPropertyAccessException instead of copying
                // anything.
                if (coordinates == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coordinates");
                    throw null;
                }
                String latitude = locationActivity.formatLatitude(coordinates);
                LatLng coordinates2 = locationActivity.coordinates;
                if (coordinates2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coordinates");
                    throw null;
                }
                // Joins the two formatted parts with a comma and a space: if formatLatitude gives
                // A and formatLongitude gives B, the clipboard receives "A, B".
                locationActivity.copyToClipboard(latitude + ", " + locationActivity.formatLongitude(coordinates2));
                return;
            }
        }
    }
}
