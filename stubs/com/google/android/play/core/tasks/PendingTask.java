// Stand-in for the Play Core task library's task, which is not part of this build. A listener added
// after the task ended is called at once; one added before is called when it ends.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask implements Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;

    public void fail(Exception exception) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            // Listeners run on the thread that ends the task, whereas the Play Core task library
            // calls these listeners on the main thread.
            listener.onComplete(this);
        }
    }

    public PendingTask addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }
}
