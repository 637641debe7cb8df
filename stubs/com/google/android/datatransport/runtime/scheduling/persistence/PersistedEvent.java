// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: an event with its row id and context.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
