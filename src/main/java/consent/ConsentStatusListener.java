package consent;

import com.google.android.ump.FormError;

public interface ConsentStatusListener {
    /**
     * Called when the status changes and receives the error that goes with it.
     */
    void onStatusChanged(FormError label);
}
