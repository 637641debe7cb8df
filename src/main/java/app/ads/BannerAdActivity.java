/*
 * Base activity that puts an adaptive anchored banner into the content frame. onCreate reads the
 * ad unit id from the application and turns ads off when it is empty. It calls loadAd only if the
 * consent state allows requests, and reports an IllegalStateException to Crashlytics instead of
 * letting it crash the activity. loadAd builds the AdView once, sizes it to the screen width and
 * reuses one AdRequest. The lifecycle overrides pass pause, resume and destroy on to whatever view
 * currently exists.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vellelix.compass.CompassApp;

import app.compat.BaseActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class BannerAdActivity extends BaseActivity {
    public View adContainer;
    public AdView adView;
    public ObjectAnimator heightAnimator;
    public int bannerHeight;
    public String adUnitId;
    public AdRequest adRequest;
    /**
     * Cleared in onCreate when the ad unit id is empty; loadAd itself does not read this flag.
     */
    public boolean adsEnabled = true;
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompassApp application = (CompassApp) getApplication();
        adUnitId = application.otherAdUnitId;
        if (adUnitId.isEmpty()) {
            adsEnabled = false;
        }

        if (adsEnabled && application.getConsentHelper().consentInfo.canRequestAds()) {
            try {
                loadAd();
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adView is null when no ad was ever built, or after AdRemovalListener has removed it.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public final void loadAd() {
        CompassApp application = (CompassApp) getApplication();
        // Pro users, and users whose consent state forbids requests, never get an ad view from
        // this method.
        if (!application.isPro() && application.getConsentHelper().consentInfo.canRequestAds()) {
            // The view is created once per activity; later calls only issue a new load on the
            // existing view.
            if (adView == null) {
                heightAnimator = new ObjectAnimator();
                adView = new AdView(this);
                // Keep the ad view from taking focus away from the activity's content.
                adView.setDescendantFocusability(393216);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // The adaptive size takes the width in dp: for example, 1080 px at density 2.75 is
                // 392.7, truncated to 392 dp.
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
                adView.setAdUnitId(adUnitId);

                FrameLayout container = findViewById(android.R.id.content);
                adView.setAdListener(new BannerAdListener(this, container));
            }
            // The request is built lazily and reused for every later load.
            if (adRequest == null) {
                adRequest = new AdRequest.Builder().build();
            }
            try {
                adView.loadAd(adRequest);
            } catch (Exception | LinkageError e) {
                // A failed ad load is ignored.
                return;
            }
        }
    }
}
