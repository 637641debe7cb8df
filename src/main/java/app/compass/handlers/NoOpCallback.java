package app.compass.handlers;

import consent.ConsentRequestListener;
import consent.RequestResult;

/**
 * Accepts the consent result and does nothing, for callers that must supply a listener.
 */
public final class NoOpCallback implements ConsentRequestListener {
    @Override public final void onRequestComplete(RequestResult result) {}
}
