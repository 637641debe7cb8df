// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: the store's limits.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    public final int maxEvents;

    public EventStoreConfig(int maxEvents) {
        this.maxEvents = maxEvents;
    }
}
