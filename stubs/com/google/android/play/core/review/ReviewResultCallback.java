// Stand-in for the Play In-App Review library's callback of the review service, which is not part
// of this build. An error code from the service fails the request's task.
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewResultCallback {
    private final ReviewClient client;
    private final TaskCompletionSource source;

    public ReviewResultCallback(ReviewClient client, TaskCompletionSource source, TaskCompletionSource requestSource) {
        this.client = client;
        this.source = source;
    }

    public void onError(int errorCode) {
        ReviewClient.logger.info("review request for %s failed with code %d", client.packageName, errorCode);
        source.task.fail(new ReviewException(new Status(errorCode, ReviewErrorCodes.messages.get(errorCode), null, null)));
    }
}
