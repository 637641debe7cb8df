package consent;

import com.google.android.ump.ConsentFormError;

public interface ConsentStatusListener {
    /**
     * Called when the status changes and receives the error that goes with it.
     */
    void onStatusChanged(ConsentFormError label);
}
