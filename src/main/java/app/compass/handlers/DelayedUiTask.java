/*
 * Timer task that hands a TextUpdater for the given activity and fragment to that activity's UI
 * thread.
 */
package app.compass.handlers;

import java.util.TimerTask;

import app.compat.BaseActivity;
import tasks.TextUpdater;

public final class DelayedUiTask extends TimerTask {
    public final BaseActivity activity;
    public final DelayedCheckFragment fragment;

    public DelayedUiTask(BaseActivity activity, DelayedCheckFragment fragment) {
        super();
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // run executes on the Timer thread, so the update goes through runOnUiThread instead of
        // touching views here.
        activity.runOnUiThread(new TextUpdater(activity, fragment, 26, false));
    }
}
