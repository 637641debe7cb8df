// Stand-in for the consent SDK's consent form factory, which is not part of this build. No consent
// form can be built here: the form it gives reports failure when loaded (l_2).
package support;

import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.internal.consent_sdk.o_2;
import com.google.android.gms.internal.consent_sdk.y5_2;

public final class FormFactory extends b7_2 {
    public FormFactory(y5_2 module, b7_2 info, b7_2 application, b7_2 store, y5_2 form, o_2 loader, b7_2 handler, int kind) {
        super(null);
    }

    @Override
    public Object c() {
        return new l_2();
    }
}
