// Stand-in for Google Play Billing (com.android.billingclient): there is no Play Store here. It
// answers unpaid: nothing is owned and a launched purchase flow ends without a payment. Only a
// test's own call to recordPurchase adds an owned product.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Told the whole list of owned product ids whenever it changes. */
    public interface PurchasesListener {
        void onPurchasesUpdated(List<String> ownedProducts);
    }

    public final PurchasesListener listener;
    /** Product ids whose purchase flow was launched, in order. */
    public final List<String> launchedProducts = new ArrayList<>();
    private final List<String> ownedProducts = new ArrayList<>();

    public BillingClient(PurchasesListener listener) {
        this.listener = listener;
    }

    /** The owned product ids. */
    public List<String> queryPurchases() {
        // Answers at once with a copy of the ids, where Google Play Billing gives Purchase objects
        // to a listener asynchronously.
        return new ArrayList<>(ownedProducts);
    }

    /** Shows no store: the flow is recorded and ends unpaid, so nothing changes. */
    public void launchBillingFlow(Activity activity, String productId) {
        launchedProducts.add(productId);
    }

    /** For tests only: records a completed purchase and tells the listener. */
    public void recordPurchase(String productId) {
        if (!ownedProducts.contains(productId)) {
            ownedProducts.add(productId);
        }
        listener.onPurchasesUpdated(queryPurchases());
    }
}
