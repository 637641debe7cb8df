// Stand-in for the consent SDK's form manager task, which is not part of this build. Kind 1:
// a privacy options form was shown, so it is used up.
package com.google.android.gms.internal.consent_sdk;

public final class FormManagerTask implements Runnable {
    public final int kind;
    public final FormManager formManager;

    public FormManagerTask(int kind, FormManager formManager) {
        this.kind = kind;
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.privacyOptionsForm.set(null);
    }
}
