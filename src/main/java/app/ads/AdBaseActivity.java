package app.ads;

/**
 * Empty final subclass that adds nothing to adsdk.AdListener.
 */
public final class AdBaseActivity extends adsdk.AdListener {
}
