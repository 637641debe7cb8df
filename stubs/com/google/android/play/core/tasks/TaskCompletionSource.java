// Stand-in for the Play Core task library's TaskCompletionSource, which is not part of this build:
// the side that ends a task.
package com.google.android.play.core.tasks;

public final class TaskCompletionSource {
    public final PendingTask task = new PendingTask();
}
