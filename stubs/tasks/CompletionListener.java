// Stand-in for the Play Core task library's OnCompleteListener, which is not part of this build.
package tasks;

public interface CompletionListener {
    void onCompleted(TaskResult task);
}
