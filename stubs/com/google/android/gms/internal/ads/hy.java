// Stand-in for the Google Maps SDK's fragment lifecycle delegate (no Maps SDK here): it holds the
// map delegate once the map fragment's view exists (a) and the map-ready callbacks queued before
// that (h).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import h6.h_2;

public final class hy {
    public h_2 a;
    public final ArrayList h = new ArrayList();
}
