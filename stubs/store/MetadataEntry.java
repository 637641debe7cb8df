// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: one metadata row of a stored event.
package store;

public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
