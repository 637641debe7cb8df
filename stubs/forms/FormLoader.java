// Stand-in for the consent SDK's form loader, which is not part of this build. No consent form can
// be built here, so it holds nothing.
package forms;

import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.f_2;
import com.google.android.gms.internal.consent_sdk.y5_2;

public final class FormLoader {
    public FormLoader(y5_2 module, b7_2 application, b7_2 executor, f_2 config, y5_2 form, b7_2 store) {
    }
}
