package app.ads;

/**
 * Empty final subclass that adds nothing to AdListener.
 */
public final class EmptyAdListener extends com.google.android.gms.ads.AdListener {
}
