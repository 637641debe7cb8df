// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: the container that component factories take their dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    Object get(Class<?> type);
}
