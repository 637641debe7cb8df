// Stand-in for the consent SDK's form builder, which is not part of this build: a is the graph a
// form is built from.
package com.google.android.gms.internal.consent_sdk;

public final class b_2 {
    public final c_2 a;

    b_2(c_2 graph) {
        this.a = graph;
    }
}
