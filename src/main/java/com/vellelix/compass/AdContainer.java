package com.vellelix.compass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.ads.mediation.d_2;

import w4.f_2;
import w4.g_2;
import w4.h_2;
import w4.i;
import w4.k_2;

/**
 * Hosts one lazily created banner view. Once adView is set, loadBanner returns at once, so at most
 * one banner is ever created per container.
 */
public final class AdContainer extends FrameLayout {
    public long lastLoadTime;
    public String adUnitId;
    public i adView;

    public AdContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Width in dp, truncated. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private final h_2 getAdaptiveBannerAdSize() {
        int widthDp = (int) ((float) this.getWidth() / this.getResources().getDisplayMetrics().density);
        return h_2.a(this.getContext(), widthDp);
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(String value) {
        this.adUnitId = value;
    }

    /**
     * Needs a non-empty ad unit id and a laid-out container. Before layout getHeight() is 0, which
     * falls under the 32 dp floor, so no view is created.
     */
    public static void loadBanner(AdContainer adContainer) {
        if (adContainer.adView == null && adContainer.adUnitId != null && adContainer.adUnitId.length() != 0) {
            h_2 adaptiveSize = adContainer.getAdaptiveBannerAdSize();
            float density = adContainer.getResources().getDisplayMetrics().density;
            int adHeightDp = (int) ((float) adContainer.getHeight() / density);
            // Too little room for a banner
            if (adHeightDp < 32) {
                return;
            }

            // When the adaptive height is taller than the room available, the size is rebuilt from
            // the container's own width and height in dp.
            if (adHeightDp < adaptiveSize.b) {
                int widthDp = (int) ((float) adContainer.getWidth() / density);
                adaptiveSize = new h_2(widthDp, adHeightDp);
            }

            i adView = adContainer.adView = new i(adContainer.getContext());
            adView.setDescendantFocusability(393216);
            adView.setAdSize(adaptiveSize);
            String unitId = adContainer.adUnitId;
            unitId.getClass();
            adView.setAdUnitId(unitId);
            adView.setAdListener(new d_2(adContainer, 1, adView));
            adView.setAlpha(0.0F);
            adContainer.addView(adContainer.adView);
            if (adContainer.adView != null) {
                f_2 requestBuilder = new f_2(3);
                g_2 adRequest = new g_2(requestBuilder);

                try {
                    k_2 baseAdView = adContainer.adView;
                    baseAdView.getClass();
                    baseAdView.b(adRequest);
                } catch (Exception | LinkageError e) {
                    // Ad loading failures are ignored
                }

                // Stamped even when the load call threw, because the exception is swallowed above.
                adContainer.lastLoadTime = System.currentTimeMillis();
            }

        }
    }
}
