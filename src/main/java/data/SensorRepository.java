/*
 * Thin pass-through between the screens and the purchase tracker: it exposes a product's can-buy
 * flow and forwards purchase requests.
 */
package data;

import android.app.Activity;

import kotlinx.coroutines.flow.StateFlow;
import store.PurchaseTracker;

/**
 * The app's one repository, shared by the view models through the app container. It hands the
 * purchase states of its billing data source to the screens.
 */
public final class SensorRepository {
    public final PurchaseTracker purchaseTracker;

    public SensorRepository(PurchaseTracker purchaseTracker) {
        this.purchaseTracker = purchaseTracker;
    }

    /** Whether the product can be bought now. */
    public StateFlow<Boolean> productState(String productId) {
        // Returns null for a product id the tracker was not built with, since the map has no entry
        // for it.
        return purchaseTracker.canBuyStates.get(productId);
    }

    public void launchPurchase(Activity activity, String productId) {
        purchaseTracker.launchPurchase(activity, productId);
    }
}
