package com.vellelix.compass;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.w0_2;

import app.ads.BannerAdActivity;
import app.compass.handlers.DonationClickListener;
import app.compass.handlers.DonationStateHandler;
import app.compass.handlers.DonationViewModel;
import app.compass.handlers.ObserverAdapter;

import billing.BillingDataSource;

import container.AppContainer;
import container.ViewModelFactory;

import eb.d0_2;
import eb.z_2;

import g0.p_2;

import repository.SensorRepository;

import ta.i;

/**
 * Shows three donation tiers and keeps each one in sync with its product state and with the
 * overall purchase state.
 */
public final class DonationActivity extends BannerAdActivity {
    public DonationViewModel viewModel;
    public TextView tier1View;
    public TextView tier2View;
    public TextView tier3View;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_donation);
        this.u((Toolbar) this.findViewById(R.id.top_app_bar));
        m6.a_2 actionBar = this.m();
        if (actionBar != null) {
            actionBar.w(true);
        }

        // In a restricted context no font is loaded, and setTypeface(null) leaves the default
        // typeface.
        ThreadLocal threadLocal = p_2.a;
        Typeface iconFont;
        if (this.isRestricted()) {
            iconFont = null;
        } else {
            iconFont = p_2.b(
                    this,
                    R.font.noto_color_emoji,
                    new TypedValue(),
                    0,
                    null,
                    false,
                    false
            );
        }

        TextView tier1 = (TextView) this.findViewById(R.id.donation_tier1);
        tier1.setTypeface(iconFont);
        // These code points lie above U+FFFF, so Character.toChars returns a surrogate pair rather
        // than a single char.
        tier1.setText(new String(Character.toChars(0x1F37A)));
        // Listener indices 0, 1 and 2 are the tiers in order. The state handlers below use the
        // same numbering, plus 3 for the purchase state.
        tier1.setOnClickListener(new DonationClickListener(this, 0));
        this.tier1View = tier1;
        TextView tier2 = (TextView) this.findViewById(R.id.donation_tier2);
        tier2.setTypeface(iconFont);
        tier2.setText(new String(Character.toChars(0x1F37B)));
        tier2.setOnClickListener(new DonationClickListener(this, 1));
        this.tier2View = tier2;
        TextView tier3 = (TextView) this.findViewById(R.id.donation_tier3);
        tier3.setTypeface(iconFont);
        tier3.setText(new String(Character.toChars(0x1F37A)));
        tier3.setOnClickListener(new DonationClickListener(this, 2));
        this.tier3View = tier3;

        Application application = this.getApplication();
        AppContainer appContainer =
                ((CompassApp) application).appContainer;
        // Without the app container there is no repository to build the view model from, so this
        // ends in an exception.
        if (appContainer == null) {
            i.d("appContainer");
            throw null;
        }

        SensorRepository repository = (SensorRepository) appContainer.repository;
        ViewModelFactory factory =
                new ViewModelFactory(repository);
        // The view model is built through the factory so that it receives the repository.
        this.viewModel = (DonationViewModel) (new d1_2(this, factory))
                .a(DonationViewModel.class);
        // Each product id is observed on its own, and handler index 0, 1 or 2 refers to the
        // matching tier view above.
        j0_2 tierState = w0_2.b(
                this.viewModel.repository.productState("donation.tier1"));
        DonationStateHandler stateHandler = new DonationStateHandler(this, 0);
        tierState.d(this, new ObserverAdapter(stateHandler, 0));
        tierState = w0_2.b(
                this.viewModel.repository.productState("donation.tier2"));
        stateHandler = new DonationStateHandler(this, 1);
        tierState.d(this, new ObserverAdapter(stateHandler, 0));
        tierState = w0_2.b(
                this.viewModel.repository.productState("donation.tier3"));
        stateHandler = new DonationStateHandler(this, 2);
        tierState.d(this, new ObserverAdapter(stateHandler, 0));
        // The overall purchase state is wrapped separately and handled by index 3.
        d0_2 purchaseState = ((BillingDataSource) this.viewModel.repository.dataSource).purchaseState;
        tierState = w0_2.b(new z_2(purchaseState));
        stateHandler = new DonationStateHandler(this, 3);
        tierState.d(this, new ObserverAdapter(stateHandler, 0));
        BillingDataSource dataSource = (BillingDataSource) viewModel.repository.dataSource;
        // Started only after every observer above is registered.
        Starter.start(dataSource);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Up navigation just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
