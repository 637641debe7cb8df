// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: the priorities of events.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
