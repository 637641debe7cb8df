// Stand-in for the Google Mobile Ads banner view, which is not part of this build. No ad is
// fetched: a loaded banner is a plain placeholder of the banner's size, and the listener is told
// it loaded, so the app's own listeners run.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public final AdSize getAdSize() {
        return adSize;
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is fetched, so the unit id is not kept. */
    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads with no ad unit id set, where Mobile Ads needs it before loadAd; onAdLoaded is always
     * posted and never a failure callback.
     */
    public final void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        if (getChildCount() == 0) {
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.DKGRAY);
            banner.setBackgroundColor(Color.LTGRAY);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
        }
        MAIN.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Nothing refreshes here, so pausing and resuming have nothing to stop or restart. */
    public final void pause() {
    }

    public final void resume() {
    }

    public final void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
