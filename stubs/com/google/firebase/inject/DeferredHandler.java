// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: is handed a value once it is available.
package com.google.firebase.inject;

public interface DeferredHandler {
    void handle(ValueProvider provider);
}
