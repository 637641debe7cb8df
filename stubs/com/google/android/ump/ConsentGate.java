// Stand-in for the consent SDK's "form dismissed" step that the app's consent gate implements
// (Google User Messaging Platform), which is not part of this build.
package com.google.android.ump;

public interface ConsentGate {
    void proceed();
}
