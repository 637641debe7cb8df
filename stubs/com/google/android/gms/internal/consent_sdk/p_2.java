// Stand-in for the consent SDK's form manager, which is not part of this build: a the form
// builder, b its executor, c the form the service offers, d the loaded privacy options form. No
// consent service offers a form here, so c and d stay empty.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class p_2 {
    public final b7_2 a;
    public final Executor b;
    public final AtomicReference<q_2> c = new AtomicReference<>();
    public final AtomicReference<l_2> d = new AtomicReference<>();

    p_2(b7_2 builder, Executor executor) {
        this.a = builder;
        this.b = executor;
    }
}
