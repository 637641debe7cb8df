// Stand-in for the consent SDK's consent form, which is not part of this build. No form can be
// built here: loading reports failure, and showing tells the listener it was not shown.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentRequestListener;

public final class ConsentForm {
    /** Set when the form is loaded to be shown at once. */
    public boolean showWhenLoaded;

    public void load(Pair dismissTarget, SimpleProvider failureCallback) {
        failureCallback.reportFailure(new ConsentSdkError(3, "No available form can be built.").toFormError());
    }

    public void show(Activity activity, ConsentRequestListener listener) {
        MainThread.handler.post(new NoPrivacyOptionsFormTask(listener, 3));
    }
}
