// Stand-in for the Play Core task library's OnCompleteListener, which is not part of this build.
package com.google.android.play.core.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
