// Stand-in for Google Maps' SupportMapFragment (the Maps SDK is a Google service that cannot be had
// here). No map is drawn: the fragment shows an empty view. When that view is created, the map
// delegate comes into being and the callbacks queued by getMapAsync receive its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.hy;

import h6.h_2;

public class SupportMapFragment extends Fragment {
    /** The lifecycle delegate: the map delegate (a) and the callbacks waiting for it (h). */
    public final hy q0 = new hy();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (q0.a == null) {
            h_2 delegate = new h_2(new GoogleMap());
            q0.a = delegate;
            for (Object callback : q0.h) {
                delegate.D((OnMapReadyCallback) callback);
            }
            q0.h.clear();
        }
        return new FrameLayout(inflater.getContext());
    }
}
