package app.compass.handlers;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.m0_2;

import app.ads.AdRemovalListener;
import app.ads.BannerAdActivity;

import com.vellelix.compass.CompassApp;
import com.vellelix.compass.R;
import com.vellelix.compass.SettingsActivity;

import core.EmptyResult;
import functions.ValueFunction;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import prefs.PreferenceKeys;
import runtime.Checks;

/**
 * Kind 0 shows or hides the pro upgrade suggestion. Any other kind stores the pro flag and, if the
 * activity is not yet pro, plays the thank-you sequence.
 */
public final class SettingsBillingCallback implements ValueFunction {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsBillingCallback(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyResult unit = EmptyResult.INSTANCE;
        boolean value;
        switch (kind) {
            case 0:
                // Assigning to a primitive boolean unboxes, so a null argument throws.
                value = (Boolean) obj;

                View upgradeSuggestionView = activity.proUpgradeSuggestion;
                // Fails immediately if the suggestion view has not been assigned yet.
                if (upgradeSuggestionView == null) {
                    Checks.throwUninitialized("upgradeSuggestionView");
                    throw null;
                }
                upgradeSuggestionView.setVisibility(!value ? View.GONE : View.VISIBLE);
                break;
            default:
                value = (Boolean) obj;

                SettingsActivity activity = this.activity;
                Application application = activity.getApplication();
                application.getClass();
                Context context = (CompassApp) application;
                SharedPreferences preferences = context.getSharedPreferences(PreferenceKeys.sharedPreferencesName(context), 0);

                preferences.getClass();

                var e = preferences.edit();
                // The flag is stored before the isPro check, so it is written in every case,
                // including false.
                e.putBoolean("pro_user", value);
                e.apply();

                // The sequence runs only when the activity did not already mark the user as pro.
                if (!activity.isPro) {
                    // A running animator is cancelled first so it cannot override the collapse
                    // below.
                    if (activity.animator != null && activity.animator.isRunning())
                        activity.animator.cancel();

                    if (activity.contentView != null) {
                        // The height jumps to the collapsed value at once, and the fade view then
                        // fades out over 400 ms.
                        activity.contentView.getLayoutParams().height = activity.collapsedHeight;
                        activity.contentView.requestLayout();

                        ObjectAnimator fade = ObjectAnimator.ofFloat(activity.fadeView, "alpha", 1f, 0f);
                        fade.setInterpolator(BannerAdActivity.decelerateInterpolator);
                        fade.setDuration(400);
                        fade.addListener(new AdRemovalListener(activity));
                        fade.start();
                    }

                    Toast.makeText(activity, R.string.pro_thanks, Toast.LENGTH_LONG).show();

                    KonfettiView konfettiView = activity.findViewById(R.id.confetti_view);
                    // The confetti start is posted to the view's queue rather than run inline.
                    konfettiView.post(new m0_2(16, konfettiView));
                }
                break;
        }

        return unit;
    }
}
