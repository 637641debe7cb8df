// Stand-in for the consent SDK's consent information, which is not part of this build. The status
// is kept in the app's own preferences: 0 unknown, 1 not required, 2 required, 3 obtained. With no
// consent service, an update decides "required" for the countries where the law asks for consent
// and "not required" elsewhere; an obtained consent stays. Ads may be requested at 1 and 3.
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInformation {
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList("at", "be", "bg", "ch", "cy",
            "cz", "de", "dk", "ee", "es", "fi", "fr", "gb", "gr", "hr", "hu", "ie", "is", "it", "li",
            "lt", "lu", "lv", "mt", "nl", "no", "pl", "pt", "ro", "se", "si", "sk");
    private final SharedPreferences store;
    /**
     * The requester: its executor is the executor requests run on, its consentInformation gives
     * this information.
     */
    public final ConsentGraph requester;
    public final FormManager formManager;
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    public final RequestTimings timings;
    /** An update was asked for (under the lock updateLock). */
    public boolean infoUpdateCalled;
    /** A retried request is running (under the lock retryLock). */
    public boolean retryInProgress;
    public ConsentRequestParameters requestConfig;

    ConsentInformation(SharedPreferences store, ConsentGraph requester, FormManager formManager, RequestTimings timings) {
        this.store = store;
        this.requester = requester;
        this.formManager = formManager;
        this.timings = timings;
    }

    public int getConsentStatus() {
        return store.getInt("consent_status", 0);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }

    /** Privacy options: 1 required (a consent was given and can be changed), 2 not required. */
    public int getPrivacyOptionsRequirementStatus() {
        return getConsentStatus() == 3 ? 1 : 2;
    }

    public void setRetryInProgress(boolean running) {
        synchronized (retryLock) {
            retryInProgress = running;
        }
    }

    public boolean isInfoUpdateCalled() {
        synchronized (updateLock) {
            return infoUpdateCalled;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (retryLock) {
            return retryInProgress;
        }
    }

    /** What the consent service answers for a device in the country (lowercase ISO code). */
    public void update(String country) {
        if (getConsentStatus() != 3) {
            store.edit().putInt("consent_status", CONSENT_COUNTRIES.contains(country) ? 2 : 1).commit();
        }
    }
}
