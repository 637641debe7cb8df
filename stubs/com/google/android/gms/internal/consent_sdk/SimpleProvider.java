// Stand-in for the consent SDK's small providers and callbacks, which are not part of this build.
// Kind 2: tells a listener that the form failed (reportFailure); 4 and 7: what the provider in
// value gives (7: value is set later); any other kind: value itself.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;
import consent.ConsentRequestListener;

public final class SimpleProvider extends Provider {
    public final int kind;
    public Object value;

    public SimpleProvider(int kind) {
        this(kind, null);
    }

    public SimpleProvider(int kind, Object value) {
        super(null);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
            case 7:
                if (value == null) {
                    throw new IllegalStateException("No provider set.");
                }
                return ((Provider) value).get();
            default:
                return value;
        }
    }

    public void reportFailure(FormError error) {
        ((ConsentRequestListener) value).onRequestComplete(error);
    }
}
