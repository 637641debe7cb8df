// Stand-in for the consent SDK's callback of a retried info request, which is not part of this
// build: however the request ends, the retry is over.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;
import consent.ConsentUpdateListener;
import com.google.android.ump.UpdateSuccessListener;

public final class RetryCallback implements UpdateSuccessListener, ConsentUpdateListener {
    public final ConsentInformation consentInformation;

    public RetryCallback(ConsentInformation info) {
        this.consentInformation = info;
    }

    @Override
    public void onUpdateSuccess() {
        consentInformation.setRetryInProgress(false);
    }

    @Override
    public void onUpdate(FormError error) {
        consentInformation.setRetryInProgress(false);
    }
}
