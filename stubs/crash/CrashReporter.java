// Stand-in for the crash-reporting service (Firebase Crashlytics), which is not part of this build.
// Non-fatal exceptions the app reports are written to the Android log instead of being uploaded.
package crash;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter get() {
        return INSTANCE;
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.w("CrashReporter", "non-fatal exception", throwable);
    }

    public void recordException(Throwable throwable) {
        report(throwable);
    }

    public void record(Throwable throwable) {
        report(throwable);
    }
}
