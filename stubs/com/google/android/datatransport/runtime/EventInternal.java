// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: an event with its metadata.
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String name;
    public final Map<String, String> metadata;

    public EventInternal(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }

    public EventBuilder toBuilder() {
        return new EventBuilder(name, new HashMap<>(metadata));
    }
}
