// Stand-in for Google Maps' GoogleMap (no Maps SDK here). Nothing is drawn; the map only keeps the
// camera it was last moved to.
package com.google.android.gms.maps;

/**
 * The map keeps only the last camera update it was given and draws nothing, whereas the Maps SDK's
 * GoogleMap moves the visible map.
 */
public final class GoogleMap {
    public CameraUpdate camera;

    public final void moveCamera(CameraUpdate update) {
        this.camera = update;
    }
}
