// Stand-in for the Google Play services main-thread check used by the Maps SDK's getMapAsync.
package y5;

import android.os.Looper;

public final class x_2 {
    private x_2() {
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
