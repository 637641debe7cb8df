// Stand-in for the Google Maps SDK's map delegate (no Maps SDK here): hands its GoogleMap to each
// map-ready callback.
package h6;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class h_2 {
    public final GoogleMap map;

    public h_2(GoogleMap map) {
        this.map = map;
    }

    public final void D(OnMapReadyCallback callback) {
        callback.onMapReady(this.map);
    }
}
