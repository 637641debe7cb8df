/*
 * Every call returns Unit and requires a Boolean argument. The pro branch writes the flag on every
 * call, true or false, and touches the ad area only when the activity has an ad container.
 */
package app.compass.handlers;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import tasks.PostedTask;

import app.ads.AdRemovalListener;
import app.ads.BannerAdActivity;

import com.vellelix.compass.CompassApp;
import com.vellelix.compass.R;
import com.vellelix.compass.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import androidx.preference.PreferenceManager;

/**
 * Kind 0 shows or hides the pro upgrade suggestion. Any other kind stores the pro flag and, if pro
 * is owned and the activity is not yet pro, plays the thank-you sequence.
 */
public final class SettingsBillingCallback implements Function1 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsBillingCallback(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean value;
        switch (kind) {
            case 0:
                value = (Boolean) obj;

                View upgradeSuggestionView = activity.proUpgradeSuggestion;
                if (upgradeSuggestionView == null) {
                    // Throws UninitializedPropertyAccessException if the activity has not assigned
                    // the suggestion view yet.
                    Intrinsics.throwUninitializedPropertyAccessException("upgradeSuggestionView");
                    throw null;
                }
                upgradeSuggestionView.setVisibility(!value ? View.GONE : View.VISIBLE);
                break;
            default:
                value = (Boolean) obj;

                SettingsActivity activity = this.activity;
                Application application = activity.getApplication();
                application.getClass();
                // Throws ClassCastException if the application is not a CompassApp.
                Context context = (CompassApp) application;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

                preferences.getClass();

                var e = preferences.edit();
                // Stored before the check below, so a false value also overwrites an earlier true.
                e.putBoolean("pro_user", value);
                e.apply();

                // The sequence runs only when pro is owned and the activity did not already mark
                // the user as pro.
                if (value && !activity.isPro) {
                    // A running height animation is cancelled first so it does not override the
                    // height set next.
                    if (activity.heightAnimator != null && activity.heightAnimator.isRunning())
                        activity.heightAnimator.cancel();

                    if (activity.adContainer != null) {
                        // Sets the container to bannerHeight and requests a layout pass so that
                        // height applies.
                        activity.adContainer.getLayoutParams().height = activity.bannerHeight;
                        activity.adContainer.requestLayout();

                        // Fades the ad view from opaque to transparent over 400 ms with
                        // deceleration; AdRemovalListener receives the animation's events.
                        ObjectAnimator fade = ObjectAnimator.ofFloat(activity.adView, "alpha", 1f, 0f);
                        fade.setInterpolator(BannerAdActivity.decelerateInterpolator);
                        fade.setDuration(400);
                        fade.addListener(new AdRemovalListener(activity));
                        fade.start();
                    }

                    Toast.makeText(activity, R.string.pro_thanks, Toast.LENGTH_LONG).show();

                    KonfettiView konfettiView = activity.findViewById(R.id.confetti_view);
                    // Posted so the confetti task runs on the UI thread after this callback
                    // returns.
                    konfettiView.post(new PostedTask(16, konfettiView));
                }
                break;
        }

        return unit;
    }
}
