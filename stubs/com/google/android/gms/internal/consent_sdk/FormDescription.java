// Stand-in for the consent SDK's description of a form offered by the consent service, which is
// not part of this build. No service offers one here.
package com.google.android.gms.internal.consent_sdk;

public final class FormDescription {
}
