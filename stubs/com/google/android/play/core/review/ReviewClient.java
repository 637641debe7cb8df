// Stand-in for the Play In-App Review library's review manager, which is not part of this build.
// There is no Play Store here, so there is no review service to bind: service stays null and every
// request fails.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewClient {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final String packageName;
    public final ReviewServiceConnection service = null;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }
}
