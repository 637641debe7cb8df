// Stand-in for the consent SDK's consent form factory, which is not part of this build. No consent
// form can be built here: the form it gives reports failure when loaded (ConsentForm).
package com.google.android.gms.internal.consent_sdk;

public final class FormFactory extends Provider {
    public FormFactory(SimpleProvider module, Provider info, Provider application, Provider store, SimpleProvider form, Pair loader, Provider handler, int kind) {
        super(null);
    }

    @Override
    public Object get() {
        return new ConsentForm();
    }
}
