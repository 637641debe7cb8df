// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a named library or platform version.
package com.google.firebase.platforminfo;

public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
