// Stand-in for the Google Mobile Ads ad request, which is not part of this build.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Nothing is fetched, so a request carries no settings. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
