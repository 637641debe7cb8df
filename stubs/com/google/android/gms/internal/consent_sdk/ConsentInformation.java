// Stand-in for the consent SDK's consent information, which is not part of this build. The status
// is kept in the app's own preferences: 0 unknown, 1 not required, 2 required, 3 obtained. With no
// consent service, an update decides "required" for the countries where the law asks for consent
// and "not required" elsewhere; an obtained consent stays. Ads may be requested at 1 and 3.
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import requests.ConsentRequestConfig;

public final class ConsentInformation {
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList("at", "be", "bg", "ch", "cy",
            "cz", "de", "dk", "ee", "es", "fi", "fr", "gb", "gr", "hr", "hu", "ie", "is", "it", "li",
            "lt", "lu", "lv", "mt", "nl", "no", "pl", "pt", "ro", "se", "si", "sk");
    private final SharedPreferences store;
    /** The requester: its c is the executor requests run on, its h gives this information. */
    public final ConsentGraph b;
    public final FormManager c;
    public final Object d = new Object();
    public final Object e = new Object();
    public final RequestTimings f;
    /** An update was asked for (under the lock d). */
    public boolean g;
    /** A retried request is running (under the lock e). */
    public boolean h;
    public ConsentRequestConfig i;

    ConsentInformation(SharedPreferences store, ConsentGraph requester, FormManager formManager, RequestTimings timings) {
        this.store = store;
        this.b = requester;
        this.c = formManager;
        this.f = timings;
    }

    public int getStatus() {
        return store.getInt("consent_status", 0);
    }

    public boolean a() {
        int status = getStatus();
        return status == 1 || status == 3;
    }

    /** Privacy options: 1 required (a consent was given and can be changed), 2 not required. */
    public int b() {
        return getStatus() == 3 ? 1 : 2;
    }

    public void c(boolean running) {
        synchronized (e) {
            h = running;
        }
    }

    public boolean d() {
        synchronized (d) {
            return g;
        }
    }

    public boolean e() {
        synchronized (e) {
            return h;
        }
    }

    /** What the consent service answers for a device in the country (lowercase ISO code). */
    public void update(String country) {
        if (getStatus() != 3) {
            store.edit().putInt("consent_status", CONSENT_COUNTRIES.contains(country) ? 2 : 1).commit();
        }
    }
}
