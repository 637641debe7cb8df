// Stand-in for the consent SDK's consent form, which is not part of this build. No form can be
// built here: loading reports failure, and showing tells the listener it was not shown.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentRequestListener;

public final class l_2 {
    /** Set when the form is loaded to be shown at once. */
    public boolean n;

    public void b(o_2 dismissTarget, y5_2 failureCallback) {
        failureCallback.d(new zzg(3, "No available form can be built.").a());
    }

    public void a(Activity activity, ConsentRequestListener listener) {
        g0_2.a.post(new n_2(listener, 3));
    }
}
