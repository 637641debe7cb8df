// Stand-in for the consent SDK's pairs (the activity and listener a form is shown for, a loader
// and its provider), which are not part of this build.
package com.google.android.gms.internal.consent_sdk;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
