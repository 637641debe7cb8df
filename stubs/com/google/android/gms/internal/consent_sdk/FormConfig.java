// Stand-in for the consent SDK's form configuration, which is not part of this build.
package com.google.android.gms.internal.consent_sdk;

public final class FormConfig {
}
