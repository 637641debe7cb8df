package consent;

import com.google.android.ump.ConsentFormError;

public interface ConsentUpdateListener {
    /**
     * Called on an update and receives the error that goes with it.
     */
    void onUpdate(ConsentFormError label);
}
