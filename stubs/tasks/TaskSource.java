// Stand-in for the Play Core task library's TaskCompletionSource, which is not part of this build:
// the side that ends a task.
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();
}
