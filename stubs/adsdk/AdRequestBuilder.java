// Stand-in for the Google Mobile Ads ad request builder, which is not part of this build.
package adsdk;

public final class AdRequestBuilder {
    /** Nothing is fetched, so the kind of request changes nothing here. */
    public AdRequestBuilder(int kind) {
    }
}
