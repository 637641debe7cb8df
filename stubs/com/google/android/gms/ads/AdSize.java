// Stand-in for the Google Mobile Ads banner size, which is not part of this build. Sizes are in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The 320 x 50 banner scaled to the width, kept between 50 and 90 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // A fixed formula: 320 gives 50, and 600 gives 93, which is held to 90; the Mobile Ads SDK
        // works out this height for the device.
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 320)));
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
