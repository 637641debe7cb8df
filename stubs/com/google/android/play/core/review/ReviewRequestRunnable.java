// Stand-in for the Play In-App Review library's request sent to the review service, which is not
// part of this build. No Play Store answers, so the request ends with error -1 (store not found).
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewRequestRunnable implements Runnable {
    private final ReviewResultCallback callback;

    public ReviewRequestRunnable(ReviewServiceConnection service, TaskCompletionSource source, TaskCompletionSource requestSource,
            ReviewResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(-1);
    }
}
