// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: why events were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public enum DropReason {
    INVALID_PAYLOD
}
