// Stand-in for the consent SDK's listener of a successful consent info update, which is not part
// of this build.
package com.google.android.ump;

public interface UpdateSuccessListener {
    void onUpdateSuccess();
}
