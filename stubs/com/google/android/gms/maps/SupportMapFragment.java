// Stand-in for Google Maps' SupportMapFragment (the Maps SDK is a Google service that cannot be had
// here). No map is drawn: the fragment shows an empty view. When that view is created, the map
// comes into being and the callbacks queued by getMapAsync receive it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final ArrayList<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        if (map != null) {
            callback.onMapReady(map);
            return;
        }
        pendingCallbacks.add(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
            for (OnMapReadyCallback callback : pendingCallbacks) {
                callback.onMapReady(map);
            }
            pendingCallbacks.clear();
        }
        // The Maps SDK's fragment returns a view that shows the map; this stub returns an empty
        // FrameLayout.
        return new FrameLayout(inflater.getContext());
    }
}
