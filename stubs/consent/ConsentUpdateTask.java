// Stand-in for the consent SDK's consent info request, which is not part of this build. There is
// no consent service: the request answers for the device's country (see z2_2.update) and tells the
// success listener on the main thread; with no country to answer for, it tells the failure
// listener. The request parameters, kind and flag are those of the SDK's call and change nothing
// here.
package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.g0_2;
import com.google.android.gms.internal.consent_sdk.z2_2;

import java.util.Locale;

import requests.ConsentRequestConfig;

public final class ConsentUpdateTask implements Runnable {
    public final c_2 requester;
    public final String country;
    public final UpdateSuccessListener successListener;
    public final ConsentUpdateListener failureListener;

    public ConsentUpdateTask(c_2 requester, Activity activity, ConsentRequestConfig config, UpdateSuccessListener successListener, ConsentUpdateListener failureListener, int kind, boolean flag) {
        this.requester = requester;
        this.country = activity.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase(Locale.ROOT);
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        if (country.isEmpty()) {
            g0_2.a.post(() -> failureListener.onUpdate(new ConsentFormError(1, "The device's country is unknown.")));
            return;
        }
        ((z2_2) ((b7_2) requester.h).c()).update(country);
        g0_2.a.post(successListener::onUpdateSuccess);
    }
}
