// Stand-in for Google Maps' OnMapReadyCallback (no Maps SDK here): receives the map once it exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
