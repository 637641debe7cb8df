/*
 * Runs one Runnable on its own thread and returns when the task returns. Only type 1 lowers the
 * thread's priority first; any other type keeps the priority the thread inherited.
 */
package threads;

import android.os.Process;

/**
 * A one-off thread for work that must stay off the main thread. Type 1 runs its task at background
 * priority.
 */
public final class WorkerThread extends Thread {
    public final int type;
    public final Runnable task;

    public WorkerThread(int type, Runnable task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.type == 1) {
            // Process.setThreadPriority changes the calling thread, so it has to run here inside
            // run() and not in the constructor, which runs on the creating thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        this.task.run();
    }
}
