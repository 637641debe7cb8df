// Stand-in for the consent SDK's form manager, which is not part of this build: a the form
// builder, b its executor, c the form the service offers, d the loaded privacy options form. No
// consent service offers a form here, so c and d stay empty.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final Provider a;
    public final Executor b;
    public final AtomicReference<FormDescription> c = new AtomicReference<>();
    public final AtomicReference<ConsentForm> d = new AtomicReference<>();

    FormManager(Provider builder, Executor executor) {
        this.a = builder;
        this.b = executor;
    }
}
