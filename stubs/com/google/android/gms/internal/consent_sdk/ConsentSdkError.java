// Stand-in for the consent SDK's internal error, which is not part of this build; toFormError()
// gives the public form error.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public final class ConsentSdkError extends Exception {
    public final int code;

    public ConsentSdkError(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
