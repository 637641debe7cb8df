// Stand-in for the consent SDK's consent request parameters, which are not part of this build.
package com.google.android.ump;

public final class ConsentRequestConfig {
    public final int kind;

    public ConsentRequestConfig(int kind) {
        this.kind = kind;
    }
}
