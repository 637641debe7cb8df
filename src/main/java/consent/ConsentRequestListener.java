package consent;

import com.google.android.ump.ConsentFormError;

public interface ConsentRequestListener {
    /**
     * Called when the request completes and receives the error, null when there is none.
     */
    void onRequestComplete(ConsentFormError consentLink);
}
