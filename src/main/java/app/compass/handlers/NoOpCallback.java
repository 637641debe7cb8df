/*
 * Consent request listener whose completion callback ignores its result, including any form error.
 */
package app.compass.handlers;

import consent.ConsentRequestListener;
import com.google.android.ump.FormError;

public final class NoOpCallback implements ConsentRequestListener {
    @Override public final void onRequestComplete(FormError result) {}
}
