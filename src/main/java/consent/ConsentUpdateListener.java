package consent;

public interface ConsentUpdateListener {
    /**
     * Called on an update and receives the LabelSet that goes with it.
     */
    void onUpdate(LabelSet label);
}
