// Stand-in for the consent SDK's task that tells a listener why no privacy options form was
// shown, which is not part of this build.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentRequestListener;

public final class NoPrivacyOptionsFormTask implements Runnable {
    private static final String[] MESSAGES = {"No consent information.",
            "No privacy options form is available.", "Privacy options are not required.",
            "The privacy options form is not loaded."};
    public final ConsentRequestListener listener;
    public final int code;

    public NoPrivacyOptionsFormTask(ConsentRequestListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onRequestComplete(new ConsentSdkError(code, MESSAGES[code]).toFormError());
    }
}
