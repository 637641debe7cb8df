package consent;

public interface ConsentRequestListener {
    /**
     * Called when the request completes and receives the resulting LabelSet.
     */
    void onRequestComplete(LabelSet consentLink);
}
