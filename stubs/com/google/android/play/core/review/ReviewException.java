// Stand-in for the Play In-App Review library's ReviewException, which is not part of this build.
// It is the error a review task fails with.
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public final class ReviewException extends Exception {
    public ReviewException(Status status) {
        // The Play library's ReviewException gives the error code back through getErrorCode();
        // this stub has no such method and keeps the code only in the message text.
        super(status.statusCode + ": " + status.statusMessage);
    }
}
