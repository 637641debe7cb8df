// Stand-in for the Play Core task library's Task type, which is not part of this build: what a
// CompletionListener is handed once a task has ended.
package tasks;

public interface TaskResult {
}
