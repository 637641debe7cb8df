/*
 * A single-method callback that receives a ConsentForm when it is invoked.
 */
package consent;

import com.google.android.gms.internal.consent_sdk.ConsentForm;

public interface ConsentFormListener {

    void onFormLoaded(ConsentForm form);
}
