// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: the backend and priority events are sent with.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    public final String backend;
    public final Priority priority;

    public TransportContext(String backend, Priority priority) {
        this.backend = backend;
        this.priority = priority;
    }

    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backend, priority);
    }
}
