// Stand-in for the consent SDK's task that tells a listener why no privacy options form was
// shown, which is not part of this build.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentRequestListener;

public final class NoPrivacyOptionsFormTask implements Runnable {
    private static final String[] MESSAGES = {"No consent information.",
            "No privacy options form is available.", "Privacy options are not required.",
            "The privacy options form is not loaded."};
    public final ConsentRequestListener a;
    public final int b;

    public NoPrivacyOptionsFormTask(ConsentRequestListener listener, int code) {
        this.a = listener;
        this.b = code;
    }

    @Override
    public void run() {
        a.onRequestComplete(new ConsentSdkError(b, MESSAGES[b]).a());
    }
}
