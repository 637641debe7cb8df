// Stand-in for the consent SDK's form error (Google User Messaging Platform), which is not part of
// this build.
package com.google.android.ump;

public final class ConsentFormError {
    public final int code;
    public final String message;

    public ConsentFormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
