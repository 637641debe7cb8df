// Stand-in for the Google Mobile Ads ad request, which is not part of this build.
package adsdk;

public final class AdRequest {
    /** Nothing is fetched, so the builder's settings are not kept. */
    public AdRequest(AdRequestBuilder builder) {
    }
}
