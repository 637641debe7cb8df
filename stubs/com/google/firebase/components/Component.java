// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a component and the factory of its instance.
package com.google.firebase.components;

public final class Component {
    public final ComponentFactory factory;

    public Component(ComponentFactory factory) {
        this.factory = factory;
    }
}
