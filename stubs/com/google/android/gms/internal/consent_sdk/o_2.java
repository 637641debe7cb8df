// Stand-in for the consent SDK's pairs (the activity and listener a form is shown for, a loader
// and its provider), which are not part of this build.
package com.google.android.gms.internal.consent_sdk;

public final class o_2 {
    public final Object a;
    public final Object b;

    public o_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
