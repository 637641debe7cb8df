/*
 * Screen offering three donation tiers, each shown as an emoji text view that starts a purchase
 * flow through a click listener indexed 0 to 2. The view model is built from the application's
 * container repository; if that container is not yet set, creation throws. Each tier's product
 * state flow and the tracker's owned-products state flow become LiveData observed with this
 * activity as lifecycle owner, so updates stop when the activity is gone. The handler indices 0 to
 * 3 select which state each update drives. The purchase tracker is also registered as a lifecycle
 * observer of this activity.
 */
package com.vellelix.compass;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ads.BannerAdActivity;
import app.compass.handlers.DonationClickListener;
import app.compass.handlers.DonationStateHandler;
import app.compass.handlers.DonationViewModel;
import app.compass.handlers.ObserverAdapter;

import store.PurchaseTracker;

import container.AppContainer;
import viewmodel.CompassViewModelFactory;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;


import data.SensorRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DonationActivity extends BannerAdActivity {
    public static final int ZERO = 0;
    /**
     * Assigned in onCreate; the repository it holds supplies every state stream observed here.
     */
    public DonationViewModel viewModel;
    public TextView tier1View;
    public TextView tier2View;
    public TextView tier3View;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_donation);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.top_app_bar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Typeface iconFont;
        // A restricted context gets no emoji font; a null typeface leaves the text view on its
        // default font.
        if (this.isRestricted()) {
            iconFont = null;
        } else {
            iconFont = ResourcesCompat.getFont(this, R.font.noto_color_emoji);
        }

        TextView tier1 = (TextView) this.findViewById(R.id.donation_tier1);
        tier1.setTypeface(iconFont);
        // Tier one and tier three are given the same code point; tier two differs.
        tier1.setText(new String(Character.toChars(0x1F37A)));
        // The index tells the shared listener class which tier was tapped.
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
        // CompassApp must have set appContainer before any activity starts; otherwise this throws
        // with the property name.
        if (appContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContainer");
            throw null;
        }

        SensorRepository repository = (SensorRepository) appContainer.repository;
        CompassViewModelFactory factory =
                new CompassViewModelFactory(application, repository);
        // ViewModelProvider keeps the same view model across configuration changes, so the factory
        // only runs the first time.
        this.viewModel = (DonationViewModel) (new ViewModelProvider(this, factory))
                .get(DonationViewModel.class);
        // Each product id has its own flow; asLiveData makes it lifecycle-aware so the handler
        // runs only while the activity is active.
        LiveData tierState = FlowLiveDataConversions.asLiveData(
                this.viewModel.repository.productState("donation.tier1"));
        DonationStateHandler stateHandler = new DonationStateHandler(this, 0);
        tierState.observe(this, new ObserverAdapter(stateHandler, 0));
        tierState = FlowLiveDataConversions.asLiveData(
                this.viewModel.repository.productState("donation.tier2"));
        stateHandler = new DonationStateHandler(this, 1);
        tierState.observe(this, new ObserverAdapter(stateHandler, 0));
        tierState = FlowLiveDataConversions.asLiveData(
                this.viewModel.repository.productState("donation.tier3"));
        stateHandler = new DonationStateHandler(this, 2);
        tierState.observe(this, new ObserverAdapter(stateHandler, 0));
        // ownedProducts is exposed read-only through asStateFlow; handler index 3 reacts to the
        // set of owned purchases rather than one tier.
        MutableStateFlow purchaseState = ((PurchaseTracker) this.viewModel.repository.purchaseTracker).ownedProducts;
        tierState = FlowLiveDataConversions.asLiveData(FlowKt.asStateFlow(purchaseState));
        stateHandler = new DonationStateHandler(this, 3);
        tierState.observe(this, new ObserverAdapter(stateHandler, 0));
        PurchaseTracker dataSource = (PurchaseTracker) viewModel.repository.purchaseTracker;
        // Lets the tracker follow this screen's lifecycle.
        this.getLifecycle().addObserver(dataSource);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // The up arrow closes this screen instead of navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
