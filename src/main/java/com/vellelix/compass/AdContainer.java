/*
 * Hosts a single banner ad view sized to fit the container. loadBanner is static and does nothing
 * until the container has a non-empty ad unit id and no ad view yet, so repeated calls after a
 * successful setup add no second banner. It must run after layout, because both the width and the
 * height are read from the measured view. The banner is sized from the anchored adaptive size,
 * shrunk to the container's height when needed, and added fully transparent before the request is
 * sent.
 */
package com.vellelix.compass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.BannerAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdContainer extends FrameLayout {
    /**
     * Wall-clock time in milliseconds of the last request attempt; it is set even when loadAd
     * threw.
     */
    public long lastLoadTime;
    public String adUnitId;
    public AdView adView;

    public AdContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private final AdSize getAdaptiveBannerAdSize() {
        // Converts pixels to dp, for example 1080 px at density 3 gives 360 dp.
        int widthDp = (int) ((float) this.getWidth() / this.getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.getContext(), widthDp);
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(String value) {
        this.adUnitId = value;
    }

    public static void loadBanner(AdContainer adContainer) {
        // The adView check makes this a one-shot setup per container; a null or empty unit id
        // skips loading entirely.
        if (adContainer.adView == null && adContainer.adUnitId != null && adContainer.adUnitId.length() != 0) {
            AdSize adaptiveSize = adContainer.getAdaptiveBannerAdSize();
            float density = adContainer.getResources().getDisplayMetrics().density;
            // Height in dp from the laid-out view; before layout this is 0, which falls under the
            // 32 dp cutoff and returns.
            int adHeightDp = (int) ((float) adContainer.getHeight() / density);
            // Too little room for a banner
            if (adHeightDp < 32) {
                return;
            }

            // If the adaptive banner is taller than the space, a custom size of the full width by
            // the available height is used instead, for example 360×50 when adaptive asks for
            // 360×60.
            if (adHeightDp < adaptiveSize.getHeight()) {
                int widthDp = (int) ((float) adContainer.getWidth() / density);
                adaptiveSize = new AdSize(widthDp, adHeightDp);
            }

            AdView adView = adContainer.adView = new AdView(adContainer.getContext());
            adView.setDescendantFocusability(393216);
            adView.setAdSize(adaptiveSize);
            String unitId = adContainer.adUnitId;
            unitId.getClass();
            adView.setAdUnitId(unitId);
            adView.setAdListener(new BannerAdListener(adContainer, 1, adView));
            // The banner starts invisible and is added to the container before the request is
            // made.
            adView.setAlpha(0.0F);
            adContainer.addView(adContainer.adView);
            if (adContainer.adView != null) {
                AdRequest adRequest = new AdRequest.Builder().build();

                try {
                    AdView baseAdView = adContainer.adView;
                    baseAdView.getClass();
                    baseAdView.loadAd(adRequest);
                } catch (Exception | LinkageError e) {
                    // Ad loading failures are ignored
                }

                // Recorded after the request whether or not it succeeded.
                adContainer.lastLoadTime = System.currentTimeMillis();
            }

        }
    }
}
