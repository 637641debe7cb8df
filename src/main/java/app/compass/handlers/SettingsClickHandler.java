/*
 * Preference click listener whose kind selects the screen to open: sensor status, donations, a
 * bundled HTML page, or otherwise a terms page matched to the phone's country. Each click starts
 * one activity from the fragment and reports the click as handled.
 */
package app.compass.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.preference.Preference;

import com.vellelix.compass.DonationActivity;
import com.vellelix.compass.R;
import com.vellelix.compass.SensorStatusActivity;
import com.vellelix.compass.SettingsFragment;
import com.vellelix.compass.WebViewActivity;

public final class SettingsClickHandler implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsClickHandler(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment;

        switch (kind) {
            case 0:
                fragment = this.fragment;
                // getActivity is used as the intent's context, so the fragment must be attached
                // when clicked.
                fragment.startActivity(new Intent(fragment.getActivity(), SensorStatusActivity.class));
                break;
            case 1:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), DonationActivity.class));
                break;
            case 2:
                fragment = this.fragment;

                Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                // The title extra is empty; the page is loaded from the app's assets.
                intent.putExtra("title", "");
                intent.putExtra("url", "file:///android_asset/goddard.html");

                fragment.startActivity(intent);
                break;
            default:
                fragment = this.fragment;

                Context context = fragment.requireContext();
                String country = "";
                TelephonyManager telephonyManager;

                // On Android 13 and later the telephony service is requested only when the device
                // reports radio access; otherwise country stays empty.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_RADIO_ACCESS))
                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                else
                    telephonyManager = null;

                if (telephonyManager != null)
                    if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
                        country = telephonyManager.getSimCountryIso();
                    else
                        country = telephonyManager.getNetworkCountryIso();

                // A null code is treated as empty, which leads to the default page.
                if (country == null)
                    country = "";

                // Korean users get their own terms page.
                String code = "";
                // Codes are lowercase ISO country codes, so kr yields terms_kr.html; anything
                // else, including an empty code, yields terms.html.
                if (country.equals("kr"))
                    code = "_kr";

                String url = "file:///android_asset/terms" + code + ".html";

                intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                // The window title is the localized privacy policy string.
                intent.putExtra("title", fragment.getResources().getString(R.string.privacy_policy));
                intent.putExtra("url", url);

                fragment.startActivity(intent);
        }
        return true;
    }
}
