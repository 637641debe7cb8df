// Stand-in for the Play In-App Review library's logger, which is not part of this build. Messages
// go to the Android log under "PlayCore", prefixed with the logger's tag.
package com.google.android.play.core.review;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String tag, String format, Object[] args) {
        String text = args.length == 0 ? format : String.format(Locale.US, format, args);
        return tag + " : " + text;
    }
}
