// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: makes a component's instance.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
