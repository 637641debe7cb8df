// Stand-in for the Play In-App Review library's connection to the Play Store's review service,
// which is not part of this build. There is no Play Store here, so ReviewClient never makes one.
package com.google.android.play.core.review;

import android.os.Handler;

public final class ReviewServiceConnection {
    private final Handler handler;

    public ReviewServiceConnection(Handler handler) {
        this.handler = handler;
    }

    /** The thread that review requests are posted to. */
    public Handler handler() {
        return handler;
    }
}
