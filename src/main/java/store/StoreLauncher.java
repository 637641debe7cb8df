/*
 * Builds one store query and tries it first as a market link, then as a Play Store web address,
 * swallowing both failures.
 */
package store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page, tagged with the campaign that led there. The store app is tried
 * first, then the web page.
 */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    public static void openStore(Context context, String packageName, String campaign) {
        // Uri.encode escapes the = and & inside the referrer, so package "a.b" and campaign
        // "Reinstall" give
        // details?id=a.b&referrer=utm_source%3Ddigitalcompass%26utm_campaign%3DReinstall.
        String query = "details?id=" + packageName + "&referrer="
                + Uri.encode("utm_source=digitalcompass&utm_campaign=" + campaign);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, for callers that are not activities.
        intent.addFlags(268435456);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // The fallback reuses the same query and the same new-task flag.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/" + query)).addFlags(268435456));
            } catch (ActivityNotFoundException ignored) {
                // Neither a store nor a browser: the click does nothing.
            }
        }
    }
}
