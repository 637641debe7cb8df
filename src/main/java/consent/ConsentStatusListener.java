package consent;

public interface ConsentStatusListener {
    /**
     * Called when the status changes and receives the LabelSet describing it.
     */
    void onStatusChanged(LabelSet label);
}
