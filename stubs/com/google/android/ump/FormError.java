// Stand-in for the consent SDK's form error (Google User Messaging Platform), which is not part of
// this build.
package com.google.android.ump;

public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
