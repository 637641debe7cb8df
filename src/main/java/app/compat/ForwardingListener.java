/*
 * Adapts a consent request listener to a gate: every completion, with or without a FormError,
 * calls proceed on the owner.
 */
package app.compat;

import com.google.android.ump.FormError;
import consent.ConsentRequestListener;

import com.google.android.ump.ConsentGate;

public final class ForwardingListener implements ConsentRequestListener {
    public final ConsentGate owner;

    public ForwardingListener(ConsentGate owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestComplete(FormError error) {
        this.owner.proceed();
    }
}
