// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: work on the store's database.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface DbFunction {
    Object apply(Object db);
}
