// Stand-in for Firebase's common component registrar (used by app.compat.TaskDispatcher), which is
// not part of this build.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with the spaces and slashes a version entry cannot hold turned into "_". */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
