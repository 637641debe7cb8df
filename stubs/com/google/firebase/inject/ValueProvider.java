// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a value that becomes available later.
package com.google.firebase.inject;

public interface ValueProvider {
}
