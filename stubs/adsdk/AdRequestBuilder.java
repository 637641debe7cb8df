// Stand-in for the Google Mobile Ads ad request builder, which is not part of this build.
package adsdk;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
