// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: builds an event.
package com.google.android.datatransport.runtime;

import java.util.Map;

public final class EventBuilder {
    private final String name;
    private final Map<String, String> metadata;

    EventBuilder(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }

    public EventBuilder addMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public EventInternal build() {
        return new EventInternal(name, metadata);
    }
}
