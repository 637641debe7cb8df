/*
 * Wraps consent information taken from the consent graph of a context, next to a shared static
 * request-parameter object and a static instance slot.
 */
package app.compat;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.Provider;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;

import com.google.android.ump.ConsentRequestParameters;

public final class ConsentHelper {
    public static final ConsentRequestParameters handler = new ConsentRequestParameters(18);

    public static volatile ConsentHelper instance = null;
    public final ConsentInformation consentInfo;

    public ConsentHelper(Context context) {
        ConsentInformation info = (ConsentInformation) ((Provider) com.google.android.gms.internal.consent_sdk.ConsentGraph.get(context).consentInformation).get();
        // getClass() throws NullPointerException when the provider yields null, so a constructed
        // helper never holds a null consentInfo.
        info.getClass();
        this.consentInfo = info;
    }
}
