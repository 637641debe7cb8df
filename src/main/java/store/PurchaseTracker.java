/*
 * Billing data source that turns the billing client's list of owned product ids into per-product
 * state flows for the screens to observe. refresh queries the purchases and feeds the result
 * through onPurchasesUpdated, the same listener method the client is given, so both routes update
 * all the flows together. Purchases start through launchPurchase, and the maps' key sets are fixed
 * at construction.
 */
package store;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's billing data source. For each product it keeps an "owned" state (purchaseStates) and
 * a "can buy" state (canBuyStates), and it keeps the list of owned products. The states are
 * unknown (false) until the first refresh, which runs when it is added to a lifecycle.
 */
public final class PurchaseTracker implements DefaultLifecycleObserver, BillingClient.PurchasesListener {
    public final Map<String, MutableStateFlow<Boolean>> purchaseStates = new HashMap<>();
    public final Map<String, MutableStateFlow<Boolean>> canBuyStates = new HashMap<>();
    public final MutableStateFlow<List<String>> ownedProducts =
            StateFlowKt.MutableStateFlow(Collections.<String>emptyList());
    public final BillingClient billingClient;

    public PurchaseTracker(String... productIds) {
        // A repeated id just replaces its earlier flows; both maps always get the same keys, which
        // onPurchasesUpdated relies on.
        for (String productId : productIds) {
            purchaseStates.put(productId, StateFlowKt.MutableStateFlow(Boolean.FALSE));
            canBuyStates.put(productId, StateFlowKt.MutableStateFlow(Boolean.FALSE));
        }
        // Created after the maps are filled, so any callback it makes already finds every flow.
        billingClient = new BillingClient(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        refresh();
    }

    public void refresh() {
        // The query result is used directly, so this refresh is synchronous.
        onPurchasesUpdated(billingClient.queryPurchases());
    }

    public void launchPurchase(Activity activity, String productId) {
        billingClient.launchBillingFlow(activity, productId);
    }

    @Override
    public void onPurchasesUpdated(List<String> owned) {
        for (Map.Entry<String, MutableStateFlow<Boolean>> entry : purchaseStates.entrySet()) {
            // E.g. owned ["pro"] sets pro to owned and not buyable, and each donation tier to not
            // owned and buyable; an id outside the tracked set changes no per-product flow but
            // still appears in ownedProducts.
            boolean isOwned = owned.contains(entry.getKey());
            entry.getValue().setValue(isOwned);
            canBuyStates.get(entry.getKey()).setValue(!isOwned);
        }
        ownedProducts.setValue(owned);
    }
}
