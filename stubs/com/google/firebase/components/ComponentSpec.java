// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a component and the factory of its instance.
package com.google.firebase.components;

public final class ComponentSpec {
    public final InstanceFactory factory;

    public ComponentSpec(InstanceFactory factory) {
        this.factory = factory;
    }
}
