// Stand-in for the consent SDK's consent request parameters, which are not part of this build.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final int kind;

    /**
     * The consent SDK builds these parameters through a Builder; this stub has a public
     * constructor that takes only an int.
     */
    public ConsentRequestParameters(int kind) {
        this.kind = kind;
    }
}
