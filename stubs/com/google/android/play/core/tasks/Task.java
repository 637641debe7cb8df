// Stand-in for the Play Core task library's Task type, which is not part of this build: what an
// OnCompleteListener is handed once a task has ended.
package com.google.android.play.core.tasks;

public interface Task {
}
