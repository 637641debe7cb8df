package com.vellelix.compass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import collections.ArrayHelpers;

import com.google.android.gms.internal.ads.al1;
import com.pgl.ssdk.b0_2;

import app.compass.handlers.PackageInstallUtils;
import app.compass.handlers.PromotionClickHandler;
import app.compass.handlers.SettingsClickHandler;

import app.compat.TaskDispatcher;

import crash.CrashReporter;

import java.util.ArrayList;

import permissions.PermissionHelper;

import prefs.BasePreferenceFragment;
import prefs.PreferenceKeys;
import prefs.PreferenceXmlInflater;

import random.Randoms;

import results.FailedResult;

public final class SettingsFragment extends BasePreferenceFragment {
    /**
     * Inflates the settings XML, installs the chosen screen, then removes or appends entries. This
     * depends on country, location permission, WebView availability, consent status, pro status
     * and store build.
     */
    @Override
    public final void onCreatePreferences(String rootKey) {
        PreferenceKeys preferenceManager = this.preferenceManager;
        // preferenceManager is only set after super.onCreate; without it nothing is inflated.
        if (preferenceManager == null) {
            b0_2.p("This should be called after super.onCreate.");
            return;
        }
        Context themedContext = requireContext();
        // While noCommit is true, inflation collects writes in one editor, which is applied once
        // below. The flag must be reset after that.
        preferenceManager.noCommit = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(themedContext, preferenceManager);
        XmlResourceParser xml = themedContext.getResources().getXml(R.xml.settings_preferences);
        PreferenceGroup preferenceGroup;
        try {
            preferenceGroup = inflater.inflate(xml);
        } finally {
            // The parser is closed even when inflation throws.
            xml.close();
        }
        PreferenceScreen inflatedScreen = (PreferenceScreen) preferenceGroup;
        Preference preference = inflatedScreen;
        preference.j(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.editor;
        if (editor != null) {
            editor.apply();
        }
        preferenceManager.noCommit = false;
        // A non-null rootKey must name a nested PreferenceScreen, or the fragment stops before
        // installing anything.
        if (rootKey != null) {
            preference = inflatedScreen.A(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                b0_2.k(al1.m("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                return;
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
        PreferenceKeys preferenceManager2 = this.preferenceManager;
        PreferenceGroup currentScreen = preferenceManager2.preferenceScreen;
        // Installing the same screen again is skipped. Message 1 is queued only once init is done
        // and only if one is not already pending.
        if (preferenceScreen != currentScreen) {
            if (currentScreen != null) {
                currentScreen.m();
            }
            preferenceManager2.preferenceScreen = preferenceScreen;
            this.hasPreferences = true;
            if (this.initDone) {
                Handler handler = this.handler;
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }
        Context context = requireContext();
        String countryIso = "";
        // Below API 33 telephony is always queried. From 33 it is queried only with the
        // radio-access feature; otherwise countryIso stays empty.
        if (Build.VERSION.SDK_INT < 33 || context.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String deviceCountryIso = null;
            // Phone type 2 (CDMA) reads the SIM country. Every other type reads the network
            // country, and a null manager leaves it unset.
            if (telephonyManager == null || telephonyManager.getPhoneType() != 2) {
                if (telephonyManager != null) {
                    deviceCountryIso = telephonyManager.getNetworkCountryIso();
                }
            } else {
                deviceCountryIso = telephonyManager.getSimCountryIso();
            }
            if (deviceCountryIso != null) {
                countryIso = deviceCountryIso;
            }
        }
        // Either category may be missing from the XML, so every later add or remove checks for
        // null.
        PreferenceCategory generalCategory = (PreferenceCategory) findPreference("category_general");
        PreferenceCategory advancedCategory = (PreferenceCategory) findPreference("category_advanced");
        Preference sensorStatusPreference = findPreference("sensor_status_preference");
        if (sensorStatusPreference != null) {
            sensorStatusPreference.e = new SettingsClickHandler(this, 0);
        }
        Preference donationPreference = findPreference("donation_preference");
        if (donationPreference != null) {
            donationPreference.e = new SettingsClickHandler(this, 1);
        }
        if (!getResources().getBoolean(R.bool.enable_pref_display_directions_in_english)) {
            Preference displayDirectionsInEnglishPreference = findPreference("display_directions_in_english");
            if (displayDirectionsInEnglishPreference != null && generalCategory != null) {
                generalCategory.C(displayDirectionsInEnglishPreference);
            }
        }
        Preference qiblaIndicatorPreference = findPreference("qibla_indicator");
        if (qiblaIndicatorPreference != null) {
            // kept only for listed countries when fine location is granted
            boolean keepQibla = false;
            // Qibla needs both a listed country and a granted fine-location permission (0). A
            // check that throws is recorded and counted as denied (-1).
            if (ArrayHelpers.contains(countryIso, PackageInstallUtils.countryCodes)) {
                int permission;
                try {
                    permission = PermissionHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
                } catch (RuntimeException e) {
                    CrashReporter.getInstance().recordException(e);
                    permission = -1;
                }
                keepQibla = permission == 0;
            }
            if (!keepQibla && generalCategory != null) {
                generalCategory.C(qiblaIndicatorPreference);
            }
        }
        Object cookieManagerResult;
        try {
            // CookieManager.getInstance can throw when no WebView is usable. Any Throwable marks
            // WebView as unavailable, which hides entries that open web pages.
            cookieManagerResult = CookieManager.getInstance();
        } catch (Throwable e) {
            cookieManagerResult = new FailedResult(e);
        }
        boolean webViewAvailable = !(cookieManagerResult instanceof FailedResult);
        // The comparison is with lowercase "us", the case TelephonyManager reports ISO codes in.
        if (countryIso.equals("us") && webViewAvailable && advancedCategory != null) {
            Preference tradingPreference = new Preference(requireContext(), null);
            tradingPreference.M = false;
            CharSequence charSequence = "On Taking Things for Granted";
            if (!TextUtils.equals(charSequence, tradingPreference.g)) {
                tradingPreference.g = charSequence;
                tradingPreference.g();
            }
            tradingPreference.u();
            tradingPreference.e = new SettingsClickHandler(this, 2);
            advancedCategory.z(tradingPreference);
        }
        Preference privacySettingsPreference = findPreference("privacy_settings");
        if (privacySettingsPreference != null) {
            CompassApp compassApp = (CompassApp) requireActivity().getApplication();
            // Only consent status 3 keeps privacy settings, with its click handler. Any other
            // status removes the entry from the advanced category.
            if (compassApp.getConsentHelper().consentInfo.getStatus() == 3) {
                privacySettingsPreference.e = new TaskDispatcher(compassApp, 7, this);
            } else if (advancedCategory != null) {
                advancedCategory.C(privacySettingsPreference);
            }
        }
        if (webViewAvailable && advancedCategory != null) {
            Preference privacyPolicyPreference = new Preference(requireContext(), null);
            privacyPolicyPreference.M = false;
            String string = privacyPolicyPreference.a.getString(R.string.privacy_policy);
            if (!TextUtils.equals(string, privacyPolicyPreference.g)) {
                privacyPolicyPreference.g = string;
                privacyPolicyPreference.g();
            }
            privacyPolicyPreference.u();
            privacyPolicyPreference.e = new SettingsClickHandler(this, 3);
            advancedCategory.z(privacyPolicyPreference);
        }
        CompassApp compassApp2 = (CompassApp) requireActivity().getApplication();
        boolean isPro = compassApp2.isPro();
        boolean isPlayStoreVersion = compassApp2.isPlayStoreVersion();
        // Donation stays only for pro users on the Play Store build.
        if (!isPro || !isPlayStoreVersion) {
            if (advancedCategory != null) {
                advancedCategory.C(donationPreference);
            }
        }
        if (isPlayStoreVersion) {
            // Candidates: 0 is the flashlight and 1 is the QR reader, each added only if not
            // installed. With both installed, no promotion is shown.
            ArrayList arrayList = new ArrayList(3);
            if (!PackageInstallUtils.isFlashlightInstalled(context)) {
                arrayList.add(0);
            }
            if (!PackageInstallUtils.isQrReaderInstalled(context)) {
                arrayList.add(1);
            }
            if (!arrayList.isEmpty()) {
                // Picks uniformly among the candidates; with one candidate, that one is always
                // chosen.
                int intValue = ((Number) arrayList.get(Randoms.DEFAULT.impl().nextInt(arrayList.size()))).intValue();
                Context promoContext = requireContext();
                Preference flashLightPreference = new Preference(promoContext, null);
                if (intValue != 0) {
                    if (intValue != 1) {
                        flashLightPreference.M = false;
                        String magnifierTitle = "Magnifier";
                        if (!TextUtils.equals(magnifierTitle, flashLightPreference.g)) {
                            flashLightPreference.g = magnifierTitle;
                            flashLightPreference.g();
                        }
                        flashLightPreference.v("The simplest magnifying glass app. Read even the tiniest print clearly.");
                        flashLightPreference.u();
                        flashLightPreference.e = new PromotionClickHandler(promoContext, 1);
                    } else {
                        flashLightPreference.M = false;
                        CharSequence readerTitle = flashLightPreference.a.getString(R.string.qrcode_reader);
                        if (!TextUtils.equals(readerTitle, flashLightPreference.g)) {
                            flashLightPreference.g = readerTitle;
                            flashLightPreference.g();
                        }
                        flashLightPreference.v(flashLightPreference.a.getString(R.string.reader_summary));
                        flashLightPreference.u();
                        flashLightPreference.e = new PromotionClickHandler(promoContext, 2);
                    }
                } else {
                    flashLightPreference.M = false;
                    CharSequence flashlightTitle = flashLightPreference.a.getString(R.string.flashlight);
                    if (!TextUtils.equals(flashlightTitle, flashLightPreference.g)) {
                        flashLightPreference.g = flashlightTitle;
                        flashLightPreference.g();
                    }
                    flashLightPreference.v(flashLightPreference.a.getString(R.string.flashlight_summary));
                    flashLightPreference.u();
                    flashLightPreference.e = new PromotionClickHandler(promoContext, 0);
                }
                // Appended last, so it follows the privacy policy entry when both are present.
                if (advancedCategory != null) {
                    advancedCategory.z(flashLightPreference);
                }
            }
        }
    }
}
