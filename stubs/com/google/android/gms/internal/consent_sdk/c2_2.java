// Stand-in for the consent SDK's callback of a retried info request, which is not part of this
// build: however the request ends, the retry is over.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentFormError;
import consent.ConsentUpdateListener;
import consent.UpdateSuccessListener;

public final class c2_2 implements UpdateSuccessListener, ConsentUpdateListener {
    public final z2_2 a;

    public c2_2(z2_2 info) {
        this.a = info;
    }

    @Override
    public void onUpdateSuccess() {
        a.c(false);
    }

    @Override
    public void onUpdate(ConsentFormError error) {
        a.c(false);
    }
}
