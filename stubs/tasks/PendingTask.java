// Stand-in for the Play Core task library's task, which is not part of this build. A listener added
// after the task ended is called at once; one added before is called when it ends.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask implements TaskResult {
    private final List<CompletionListener> listeners = new ArrayList<>();
    private boolean complete;

    public void fail(Exception exception) {
        List<CompletionListener> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : waiting) {
            listener.onCompleted(this);
        }
    }

    public PendingTask addCompleteListener(CompletionListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onCompleted(this);
        return this;
    }
}
