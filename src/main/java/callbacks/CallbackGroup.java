/*
 * Consent flow callbacks. The gate's proceed runs once the consent step ends, and the update
 * listener forwards a failed consent update into that same proceed, so ads are set up whether or
 * not the consent info could be refreshed. Ads start only when the stored consent allows requests.
 */
package callbacks;

import com.google.android.gms.ads.MobileAds;
import com.vellelix.compass.CompassApp;
import com.vellelix.compass.MainActivity;

import com.google.android.ump.FormError;
import consent.ConsentUpdateListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.ump.ConsentGate;

/**
 * Kind 14: MainActivity's consent gate. Once the consent step is over, with or without a form,
 * ads are set up when the consent allows them. Kind 1: the failure listener of the consent info
 * update, which lets the gate in target proceed all the same.
 */
public final class CallbackGroup implements ConsentGate, ConsentUpdateListener {
    public final int kind;
    public final Object target;

    public CallbackGroup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void proceed() {
        MainActivity activity = (MainActivity) this.target;
        CompassApp app = activity.getCompassApp();
        // When requests are not allowed, nothing happens here: the ad SDK is not started and ad
        // visibility does not change.
        if (app.getConsentHelper().consentInfo.canRequestAds()) {
            try {
                MobileAds.initialize(activity.getApplicationContext());
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            activity.updateAdVisibility(app.isPro());
        }
    }

    /**
     * The error is not inspected; target must be a ConsentGate.
     */
    @Override
    public final void onUpdate(FormError error) {
        ((ConsentGate) this.target).proceed();
    }
}
