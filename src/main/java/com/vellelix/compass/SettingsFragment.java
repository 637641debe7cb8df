/*
 * Builds the preference list from XML, then adds, removes or wires entries. The decisions depend
 * on the device's country code, location permission, WebView availability, consent status, the pro
 * and store flags, and which companion apps are installed. The country code is read first because
 * both the qibla entry and the entry added for "us" depend on it. WebView availability is probed
 * once and gates two of the entries created in code. Click handling goes to SettingsClickHandler,
 * TaskDispatcher and PromotionClickHandler objects, each created with an index.
 */
package com.vellelix.compass;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import app.compass.handlers.PackageInstallUtils;
import app.compass.handlers.PromotionClickHandler;
import app.compass.handlers.SettingsClickHandler;

import app.compat.TaskDispatcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.random.Random;

public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey);
        Context context = requireContext();
        // Stays empty unless the telephony manager reports a non-null code. On API 33 and later, a
        // device without the radio-access feature skips the lookup entirely.
        String countryIso = "";
        if (Build.VERSION.SDK_INT < 33 || context.getPackageManager().hasSystemFeature("android.hardware.telephony.radio.access")) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String deviceCountryIso = null;
            // With phone type 2 the SIM's country code is used. Any other type uses the network's
            // code, and a null manager leaves deviceCountryIso null.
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
        // Either category may be missing from the XML, so every later add or remove checks its
        // category for null first.
        PreferenceCategory generalCategory = (PreferenceCategory) findPreference("category_general");
        PreferenceCategory advancedCategory = (PreferenceCategory) findPreference("category_advanced");
        Preference sensorStatusPreference = findPreference("sensor_status_preference");
        if (sensorStatusPreference != null) {
            sensorStatusPreference.setOnPreferenceClickListener(new SettingsClickHandler(this, 0));
        }
        Preference donationPreference = findPreference("donation_preference");
        if (donationPreference != null) {
            donationPreference.setOnPreferenceClickListener(new SettingsClickHandler(this, 1));
        }
        // The English-directions entry is removed whenever the boolean resource turns it off.
        if (!getResources().getBoolean(R.bool.enable_pref_display_directions_in_english)) {
            Preference displayDirectionsInEnglishPreference = findPreference("display_directions_in_english");
            if (displayDirectionsInEnglishPreference != null && generalCategory != null) {
                generalCategory.removePreference(displayDirectionsInEnglishPreference);
            }
        }
        Preference qiblaIndicatorPreference = findPreference("qibla_indicator");
        if (qiblaIndicatorPreference != null) {
            // kept only for listed countries when fine location is granted
            boolean keepQibla = false;
            // Example: a country code in the list with fine location granted keeps the entry. An
            // unlisted code, a denied permission or a failed check removes it.
            if (ArraysKt.contains(PackageInstallUtils.countryCodes, countryIso)) {
                int permission;
                try {
                    permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
                } catch (RuntimeException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // A failed permission check is reported to Crashlytics and counted as not
                    // granted, so the entry is removed instead of the screen failing.
                    permission = -1;
                }
                keepQibla = permission == 0;
            }
            if (!keepQibla && generalCategory != null) {
                generalCategory.removePreference(qiblaIndicatorPreference);
            }
        }
        Object cookieManagerResult;
        try {
            // Any Throwable from CookieManager.getInstance is wrapped in Result.Failure and read
            // as WebView being unavailable. The wrapper serves only the instanceof test below.
            cookieManagerResult = CookieManager.getInstance();
        } catch (Throwable e) {
            cookieManagerResult = new Result.Failure(e);
        }
        boolean webViewAvailable = !(cookieManagerResult instanceof Result.Failure);
        // This entry is added only for the country code "us", and only when WebView is available.
        if (countryIso.equals("us") && webViewAvailable && advancedCategory != null) {
            Preference tradingPreference = new Preference(requireContext(), null);
            tradingPreference.setIconSpaceReserved(false);
            CharSequence charSequence = "On Taking Things for Granted";
            tradingPreference.setTitle(charSequence);
            tradingPreference.setOnPreferenceClickListener(new SettingsClickHandler(this, 2));
            advancedCategory.addPreference(tradingPreference);
        }
        Preference privacySettingsPreference = findPreference("privacy_settings");
        if (privacySettingsPreference != null) {
            CompassApp compassApp = (CompassApp) requireActivity().getApplication();
            // The entry is kept only for consent status 3, in which case clicks go to a
            // TaskDispatcher built over the application. Otherwise it is removed.
            if (compassApp.getConsentHelper().consentInfo.getConsentStatus() == 3) {
                privacySettingsPreference.setOnPreferenceClickListener(new TaskDispatcher(compassApp, 7, this));
            } else if (advancedCategory != null) {
                advancedCategory.removePreference(privacySettingsPreference);
            }
        }
        // Unlike the entry above, this one is added whenever WebView is available, whatever the
        // country. Its title comes from resources.
        if (webViewAvailable && advancedCategory != null) {
            Preference privacyPolicyPreference = new Preference(requireContext(), null);
            privacyPolicyPreference.setIconSpaceReserved(false);
            String string = privacyPolicyPreference.getContext().getString(R.string.privacy_policy);
            privacyPolicyPreference.setTitle(string);
            privacyPolicyPreference.setOnPreferenceClickListener(new SettingsClickHandler(this, 3));
            advancedCategory.addPreference(privacyPolicyPreference);
        }
        CompassApp compassApp2 = (CompassApp) requireActivity().getApplication();
        boolean isPro = compassApp2.isPro();
        boolean isPlayStoreVersion = compassApp2.isPlayStoreVersion();
        // The donation entry stays only when isPro and isPlayStoreVersion are both true. If either
        // is false it is removed.
        if (!isPro || !isPlayStoreVersion) {
            if (advancedCategory != null) {
                advancedCategory.removePreference(donationPreference);
            }
        }
        if (isPlayStoreVersion) {
            // Collects the indices of companion apps that are not installed: 0 for the flashlight
            // and 1 for the QR reader.
            ArrayList arrayList = new ArrayList(3);
            if (!PackageInstallUtils.isFlashlightInstalled(context)) {
                arrayList.add(0);
            }
            if (!PackageInstallUtils.isQrReaderInstalled(context)) {
                arrayList.add(1);
            }
            if (!arrayList.isEmpty()) {
                // One missing app is picked at random. Example: with only the QR reader missing,
                // the list is [1], nextInt(1) returns 0, and element 0 is 1, so the reader
                // promotion is built. With both apps installed, nothing is added.
                int intValue = ((Number) arrayList.get(Random.Default.nextInt(arrayList.size()))).intValue();
                Context promoContext = requireContext();
                Preference flashLightPreference = new Preference(promoContext, null);
                if (intValue != 0) {
                    if (intValue != 1) {
                        flashLightPreference.setIconSpaceReserved(false);
                        String magnifierTitle = "Magnifier";
                        flashLightPreference.setTitle(magnifierTitle);
                        flashLightPreference.setSummary("The simplest magnifying glass app. Read even the tiniest print clearly.");
                        flashLightPreference.setOnPreferenceClickListener(new PromotionClickHandler(promoContext, 1));
                    } else {
                        flashLightPreference.setIconSpaceReserved(false);
                        CharSequence readerTitle = flashLightPreference.getContext().getString(R.string.qrcode_reader);
                        flashLightPreference.setTitle(readerTitle);
                        flashLightPreference.setSummary(flashLightPreference.getContext().getString(R.string.reader_summary));
                        flashLightPreference.setOnPreferenceClickListener(new PromotionClickHandler(promoContext, 2));
                    }
                } else {
                    flashLightPreference.setIconSpaceReserved(false);
                    CharSequence flashlightTitle = flashLightPreference.getContext().getString(R.string.flashlight);
                    flashLightPreference.setTitle(flashlightTitle);
                    flashLightPreference.setSummary(flashLightPreference.getContext().getString(R.string.flashlight_summary));
                    flashLightPreference.setOnPreferenceClickListener(new PromotionClickHandler(promoContext, 0));
                }
                // Without an advanced category, the entry that was built is dropped.
                if (advancedCategory != null) {
                    advancedCategory.addPreference(flashLightPreference);
                }
            }
        }
    }
}
