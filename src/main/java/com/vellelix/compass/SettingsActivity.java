/*
 * Settings screen with a toolbar that has up navigation, a pro-upgrade button, an optional
 * anniversary banner and two observers of the "pro" purchase. onCreate reads the pro flag from the
 * application and decides whether the anniversary banner stays visible. On the first visit of the
 * checked day in a given year, it records that year and posts a confetti task. It then builds
 * SettingsViewModel through a factory over the app container's repository. It observes both the
 * repository's product state and the tracker's purchase state for "pro", and registers the
 * PurchaseTracker as a lifecycle observer of this activity.
 */
package com.vellelix.compass;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import tasks.PostedTask;
import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.FlowKt;

import app.ads.BannerAdActivity;

import store.PurchaseTracker;

import app.compass.handlers.ActivityClickListener;
import app.compass.handlers.ObserverAdapter;
import app.compass.handlers.SettingsBillingCallback;
import app.compass.handlers.SettingsViewModel;

import container.AppContainer;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Calendar;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import data.SensorRepository;

public final class SettingsActivity extends BannerAdActivity {
    public SettingsViewModel viewModel;
    public boolean isPro;
    public View proUpgradeSuggestion;
    public View proUpgradeButton;

    /**
     * Paints the text with a two-colour gradient that runs from the top-left corner to a point one
     * text-width across and one text-size down. With null positions the colours are spread evenly,
     * and CLAMP repeats the end colours beyond that point. The width is measured from the current
     * text, so the text must already be set, as onCreate does before styling the title.
     */
    public static void applyGradientText(@NonNull TextView textView) {
        TextPaint paint = textView.getPaint();
        float width = paint.measureText(textView.getText().toString());

        String startColor = "#f97c3c";
        String endColor = "#fdb54e";

        Shader textShader = new LinearGradient(0, 0, width, textView.getTextSize(),
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)},
                null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.top_app_bar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        isPro = ((CompassApp) getApplication()).isPro();
        proUpgradeSuggestion = findViewById(R.id.pro_upgrade_suggestion);
        proUpgradeButton = findViewById(R.id.pro_upgrade_button);

        proUpgradeButton.setOnClickListener(new ActivityClickListener(7, this));

        TextView titleTV;
        TextView subTitleTV;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Years counted from 2014; this count is what the ordinal title below is built from.
        int anniversary = year - 2014;
        View anniversaryContainer = findViewById(R.id.anniversary);
        // Without an anniversary container in the layout, showAnniversary stays true and the title
        // lookups below just skip missing views. With a container, the banner shows only on the
        // day checked below and is hidden on every other day.
        boolean showAnniversary = true;
        if (anniversaryContainer != null) {
            showAnniversary = false;
            if (calendar.get(Calendar.MONTH) == Calendar.MAY && calendar.get(Calendar.DAY_OF_MONTH) == 17) {
                showAnniversary = true;

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The default 0 cannot match the current year, so a device that has never
                // celebrated takes the branch.
                int lastCelebrated = sharedPreferences.getInt("last_celebrated_anniversary", 0);
                if (lastCelebrated != year) {
                    // mark as already celebrated so the confetti is shown only once per year
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("last_celebrated_anniversary", year);
                    // The year is recorded before the confetti is posted. Reopening the screen
                    // later that day therefore starts no confetti, although the banner still
                    // shows.
                    editor.apply();

                    KonfettiView konfettiView = findViewById(R.id.confetti_view);
                    // post queues the task on the view's message queue, so it runs after onCreate
                    // has returned.
                    konfettiView.post(new PostedTask(16, konfettiView));
                }
            }
            if (!showAnniversary) {
                anniversaryContainer.setVisibility(View.GONE);
            }
        }

        if (showAnniversary) {
            titleTV = findViewById(R.id.anniversary_title);
            if (titleTV != null) {
                String suffix;
                // Ordinal suffix: when the last two digits are 11 to 13 the suffix is th, and
                // otherwise the last digit picks st, nd or rd. Example: 12 gives 12th, 22 gives
                // 22nd, and 101 gives 101st, because 101 % 100 is 1.
                if (11 <= anniversary % 100 && anniversary % 100 < 14) {
                    suffix = anniversary + "th";
                } else {
                    switch (anniversary % 10) {
                        case 1:
                            suffix = anniversary + "st";
                            break;
                        case 2:
                            suffix = anniversary + "nd";
                            break;
                        case 3:
                            suffix = anniversary + "rd";
                            break;
                        default:
                            suffix = anniversary + "th";
                            break;
                    }
                }
                titleTV.setText("Digital Compass " + suffix + " Anniversary");
                applyGradientText(titleTV);
            }

            subTitleTV = findViewById(R.id.anniversary_subtitle);
            if (subTitleTV != null) {
                applyGradientText(subTitleTV);
            }
        }

        AppContainer appContainer = ((CompassApp) getApplication()).appContainer;
        // The factory gets the application and the container's repository cast to
        // SensorRepository. The provider scopes the view model to this activity, so the same
        // instance survives configuration changes.
        viewmodel.CompassViewModelFactory sensorRepository = new viewmodel.CompassViewModelFactory(getApplication(), (SensorRepository) appContainer.repository);
        this.viewModel = (SettingsViewModel) new ViewModelProvider(this, sensorRepository).get(SettingsViewModel.class);

        // Both observers are bound to this activity as lifecycle owner, so they get updates only
        // while it is active and are removed when it is destroyed.
        FlowLiveDataConversions.asLiveData(this.viewModel.repository.productState("pro")).observe(
                this,
                new ObserverAdapter(new SettingsBillingCallback(this, 0), 2)
        );

        MutableStateFlow proFlow = ((PurchaseTracker) this.viewModel.repository.purchaseTracker).purchaseStates.get("pro");
        FlowLiveDataConversions.asLiveData(FlowKt.asStateFlow(proFlow)).observe(
                this,
                new ObserverAdapter(new SettingsBillingCallback(this, 1), 2)
        );

        PurchaseTracker billingRepository = (PurchaseTracker) this.viewModel.repository.purchaseTracker;
        // Registered after the observers are set up, so the tracker follows this activity's
        // lifecycle events from here on.
        getLifecycle().addObserver(billingRepository);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
