// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: an event with its row id and context.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.Event;
import com.google.android.datatransport.runtime.EventContext;

public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final Event event;

    public StoredEvent(long id, EventContext context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
