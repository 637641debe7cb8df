/*
 * Runnable that performs one of two actions on an ad container, picked by kind: 0 loads a banner
 * into it, and any other value detaches the container's current ad view.
 */
package app.compass.handlers;

import com.vellelix.compass.AdContainer;

public final class AdContainerTask implements Runnable {
    public final int kind;
    public final AdContainer container;

    public AdContainerTask(AdContainer container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdContainer.loadBanner(container);
                break;
            default:
                // Clearing the field after removal makes a second run with the same kind do
                // nothing.
                com.google.android.gms.ads.AdView adView = container.adView;
                if (adView != null) {
                    container.removeView(adView);
                    container.adView = null;
                }
        }
    }
}
