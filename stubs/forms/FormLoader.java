// Stand-in for the consent SDK's form loader, which is not part of this build. No consent form can
// be built here, so it holds nothing.
package forms;

import com.google.android.gms.internal.consent_sdk.Provider;
import com.google.android.gms.internal.consent_sdk.FormConfig;
import com.google.android.gms.internal.consent_sdk.SimpleProvider;

public final class FormLoader {
    public FormLoader(SimpleProvider module, Provider application, Provider executor, FormConfig config, SimpleProvider form, Provider store) {
    }
}
