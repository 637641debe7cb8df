// Stand-in for the consent SDK's provider type, which is not part of this build: get() gives the
// value; memoize(p) gives a provider that asks p once and keeps the answer.
package com.google.android.gms.internal.consent_sdk;

public class Provider {
    private final Provider source;
    private Object value;
    private boolean made;

    protected Provider(Provider source) {
        this.source = source;
    }

    public static Provider memoize(Provider source) {
        return new Provider(source);
    }

    public synchronized Object get() {
        if (!made) {
            value = source.get();
            made = true;
        }
        return value;
    }
}
