// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: which platform value a version entry takes (a: 3 target SDK, 4 minimum SDK, 5 device type,
// any other the installer).
package com.google.firebase.platforminfo;

public final class VersionExtractor {
    public final int a;

    public VersionExtractor(int kind) {
        this.a = kind;
    }
}
