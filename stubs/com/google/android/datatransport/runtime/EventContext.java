// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: the backend and priority events are sent with.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.EventPriority;

public final class EventContext {
    public final String backend;
    public final EventPriority priority;

    public EventContext(String backend, EventPriority priority) {
        this.backend = backend;
        this.priority = priority;
    }

    public EventContext withPriority(EventPriority priority) {
        return new EventContext(backend, priority);
    }
}
