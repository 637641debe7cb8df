package consent;

import com.google.android.ump.FormError;

public interface ConsentRequestListener {
    /**
     * Called when the request completes and receives the error, null when there is none.
     */
    void onRequestComplete(FormError consentLink);
}
