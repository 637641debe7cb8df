// Stand-in for the Play In-App Review library's manager wrapper, which is not part of this build:
// the review client and the main-thread handler it reports on.
package com.google.android.play.core.review;

import android.os.Handler;

public final class ReviewManagerHolder {
    public Handler handler;
    public ReviewClient manager;
}
