package consent;

import com.google.android.gms.internal.consent_sdk.l_2;

public interface ConsentFormListener {

    /**
     * Called when a form has loaded and receives the loaded form.
     */
    void onFormLoaded(l_2 form);
}
