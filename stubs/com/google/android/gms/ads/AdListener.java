// Stand-in for the Google Mobile Ads listener base class, which is not part of this build.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only the loaded callback exists here; the Mobile Ads AdListener also has callbacks for a
     * failed load, a click, an open and a close.
     */
    public void onAdLoaded() {
    }
}
