// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: work run inside the store's guard.
package com.google.android.datatransport.runtime.synchronization;

public interface GuardedTask {
    Object execute();
}
