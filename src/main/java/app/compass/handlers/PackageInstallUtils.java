/*
 * Static helpers: the theme attribute array DividerItemDecoration reads its divider through,
 * checks for whether two specific packages are installed, and element-wise smoothing of float
 * arrays against their previous values.
 */
package app.compass.handlers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import math.MathUtils;

public abstract class PackageInstallUtils {
    public static final int[] dividerAttrs = new int[] { android.R.attr.listDivider };
    public static final String[] countryCodes = new String[] { "id", "pk", "in", "bd", "ng", "eg", "ir", "tr", "dz", "cn", "lb" };

    public static boolean isFlashlightInstalled(final Context context) {
        final PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getClass();

            // Android 13 and later use the PackageInfoFlags overload; older releases take plain
            // int flags.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                packageManager.getPackageInfo("com.axiomatic.flashlight", 0).getClass();
            else
                packageManager.getPackageInfo("com.axiomatic.flashlight", PackageManager.PackageInfoFlags.of(0)).getClass();

            // Reaching here means the package manager found the package.
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean isQrReaderInstalled(final Context context) {
        final PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getClass();

            // Same lookup as isFlashlightInstalled, for the QR reader package.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                packageManager.getPackageInfo("com.axiomatic.qrcodereader", 0).getClass();
            else
                packageManager.getPackageInfo("com.axiomatic.qrcodereader", PackageManager.PackageInfoFlags.of(0)).getClass();

            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    // Blends the input values with the previous ones; returns null when the input is empty or the sizes differ.
    public static float[] smoothValues(float[] oldValues, float[] inputValues) {
        if (inputValues == null || inputValues.length == 0) {
            return null;
        }

        float[] result = new float[inputValues.length];

        // With no previous values the input array itself is returned, not a copy.
        if (oldValues == null)
            return inputValues;

        // Example: 3 old values and 4 new ones give null.
        if (inputValues.length != oldValues.length) {
            return null;
        }

        // Each element is combined with its previous value through MathUtils.blend with 0.03f; the
        // result is a new array and neither input array is written.
        for (int i = 0; i < inputValues.length; ++i)
            result[i] = MathUtils.blend(inputValues[i], oldValues[i], 0.03f, oldValues[i]);

        return result;
    }
}
