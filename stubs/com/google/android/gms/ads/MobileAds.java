// Stand-in for the Google Mobile Ads entry point, which is not part of this build. Initialising
// only records that it was asked for; the stand-in banner needs no set-up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static volatile boolean initialized;

    private MobileAds() {
    }

    public static void a(Context context) {
        initialized = true;
    }
}
