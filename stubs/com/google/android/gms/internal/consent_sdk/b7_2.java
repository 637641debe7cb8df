// Stand-in for the consent SDK's provider type, which is not part of this build: c() gives the
// value; a(p) gives a provider that asks p once and keeps the answer.
package com.google.android.gms.internal.consent_sdk;

public class b7_2 {
    private final b7_2 source;
    private Object value;
    private boolean made;

    protected b7_2(b7_2 source) {
        this.source = source;
    }

    public static b7_2 a(b7_2 source) {
        return new b7_2(source);
    }

    public synchronized Object c() {
        if (!made) {
            value = source.c();
            made = true;
        }
        return value;
    }
}
