/*
 * Completion listener that records in shared preferences that a review was requested. The time and
 * previous count are captured at construction and written when the task completes, whether it
 * succeeded or failed.
 */
package app.compass.handlers;

import android.content.SharedPreferences;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCounterUpdater implements OnCompleteListener {
    public final SharedPreferences prefs;
    public final long lastRequestTime;
    public final int requestCount;

    public ReviewCounterUpdater(SharedPreferences prefs, long lastRequestTime, int requestCount) {
        this.prefs = prefs;
        this.lastRequestTime = lastRequestTime;
        this.requestCount = requestCount;
    }

    @Override
    public final void onComplete(Task task) {
        task.getClass();
        updateCounters();
    }

    // Stores the request time, resets the rating campaign and counts the request (up to 12).
    private void updateCounters() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("review.last_requested_time", lastRequestTime);
        editor.putInt("campaign.rating.count", 0);

        int reviewRequestCount = requestCount;
        // A previous count of 11 stores 12; at 12 nothing is written, so the count stays 12.
        if (reviewRequestCount < 12)
            editor.putInt("review.request_count", reviewRequestCount + 1);

        // apply updates the in-memory values now and writes to disk in the background.
        editor.apply();
    }
}
