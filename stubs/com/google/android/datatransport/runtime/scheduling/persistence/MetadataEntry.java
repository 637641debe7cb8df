// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: one metadata row of a stored event.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
