// Stand-in for the Play In-App Review library's manager wrapper, which is not part of this build:
// the review client and the main-thread handler it reports on.
package reviewsetup;

import android.os.Handler;

import reviewapi.ReviewClient;

public final class ReviewManagerHolder {
    public Handler handler;
    public ReviewClient manager;
}
