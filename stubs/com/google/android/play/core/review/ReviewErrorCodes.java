// Stand-in for the Play In-App Review library's error code tables, which are not part of this
// build: a message and a constant name for each code the stand-in can give.
package com.google.android.play.core.review;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is not installed or is not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }

    private ReviewErrorCodes() {
    }
}
