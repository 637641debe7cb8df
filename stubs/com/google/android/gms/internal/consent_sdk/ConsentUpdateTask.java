// Stand-in for the consent SDK's consent info request, which is not part of this build. There is
// no consent service: the request answers for the device's country (see
// ConsentInformation.update) and tells the success listener on the main thread; with no country to
// answer for, it tells the failure listener. The request parameters, kind and flag are those of
// the SDK's call and change nothing here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UpdateSuccessListener;

import consent.ConsentUpdateListener;

import java.util.Locale;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentGraph requester;
    public final String country;
    public final UpdateSuccessListener successListener;
    public final ConsentUpdateListener failureListener;

    public ConsentUpdateTask(ConsentGraph requester, Activity activity, ConsentRequestParameters config, UpdateSuccessListener successListener, ConsentUpdateListener failureListener, int kind, boolean flag) {
        this.requester = requester;
        this.country = activity.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase(Locale.ROOT);
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        if (country.isEmpty()) {
            MainThread.handler.post(() -> failureListener.onUpdate(new FormError(1, "The device's country is unknown.")));
            return;
        }
        ((ConsentInformation) ((Provider) requester.consentInformation).get()).update(country);
        MainThread.handler.post(successListener::onUpdateSuccess);
    }
}
