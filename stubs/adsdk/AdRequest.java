// Stand-in for the Google Mobile Ads ad request, which is not part of this build.
package adsdk;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
