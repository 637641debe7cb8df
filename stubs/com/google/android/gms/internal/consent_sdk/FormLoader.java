// Stand-in for the consent SDK's form loader, which is not part of this build. No consent form can
// be built here, so it holds nothing.
package com.google.android.gms.internal.consent_sdk;

public final class FormLoader {
    public FormLoader(SimpleProvider module, Provider application, Provider executor, FormConfig config, SimpleProvider form, Provider store) {
    }
}
