// Stand-in for the consent SDK's small providers and callbacks, which are not part of this build.
// Kind 2: tells a listener that the form failed (d); 4 and 7: the value of the provider in b
// (7: b is set later); any other kind: b itself.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentFormError;
import consent.ConsentRequestListener;

public final class SimpleProvider extends Provider {
    public final int a;
    public Object b;

    public SimpleProvider(int kind) {
        this(kind, null);
    }

    public SimpleProvider(int kind, Object value) {
        super(null);
        this.a = kind;
        this.b = value;
    }

    @Override
    public Object c() {
        switch (a) {
            case 4:
            case 7:
                if (b == null) {
                    throw new IllegalStateException("No provider set.");
                }
                return ((Provider) b).c();
            default:
                return b;
        }
    }

    public void d(ConsentFormError error) {
        ((ConsentRequestListener) b).onRequestComplete(error);
    }
}
