package consent;

import com.google.android.ump.FormError;

public interface ConsentUpdateListener {
    /**
     * Called on an update and receives the error that goes with it.
     */
    void onUpdate(FormError label);
}
