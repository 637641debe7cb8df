// Stand-in for the consent SDK's form manager, which is not part of this build: formBuilder the
// form builder, executor its executor, offeredForm the form the service offers, privacyOptionsForm
// the loaded privacy options form. No consent service offers a form here, so offeredForm and
// privacyOptionsForm stay empty.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final Provider formBuilder;
    public final Executor executor;
    public final AtomicReference<FormDescription> offeredForm = new AtomicReference<>();
    public final AtomicReference<ConsentForm> privacyOptionsForm = new AtomicReference<>();

    FormManager(Provider builder, Executor executor) {
        this.formBuilder = builder;
        this.executor = executor;
    }
}
