package app.compat;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.z2_2;

import requests.ConsentRequestConfig;

public final class ConsentHelper {
    public static final ConsentRequestConfig handler = new ConsentRequestConfig(18);

    public static volatile ConsentHelper instance = null;
    public final z2_2 consentInfo;

    /**
     * getClass() throws NullPointerException if the consent info is null, so consentInfo is never
     * null.
     */
    public ConsentHelper(Context context) {
        z2_2 info = (z2_2) ((b7_2) com.google.android.gms.internal.consent_sdk.c_2.v(context).h).c();
        info.getClass();
        this.consentInfo = info;
    }
}
