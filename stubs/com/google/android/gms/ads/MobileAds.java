// Stand-in for the Google Mobile Ads entry point, which is not part of this build. Initialising
// does nothing: the stand-in banner needs no set-up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
