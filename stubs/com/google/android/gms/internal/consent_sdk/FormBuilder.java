// Stand-in for the consent SDK's form builder, which is not part of this build: graph is the graph
// a form is built from.
package com.google.android.gms.internal.consent_sdk;

public final class FormBuilder {
    public final ConsentGraph graph;

    FormBuilder(ConsentGraph graph) {
        this.graph = graph;
    }
}
