package consent;

public interface ConsentUpdateListener {
    /**
     * Called on an update and receives the error that goes with it.
     */
    void onUpdate(ConsentFormError label);
}
