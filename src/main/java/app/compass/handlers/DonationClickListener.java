/*
 * Click listener for the donation buttons: each instance is bound to one tier and, when clicked,
 * starts a purchase of that tier's product through the repository of the activity's view model.
 */
package app.compass.handlers;

import android.view.View;

import com.vellelix.compass.DonationActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.UiUtils;

public final class DonationClickListener implements View.OnClickListener {
    public final DonationActivity activity;
    public final int tier;

    public DonationClickListener(DonationActivity activity, int tier) {
        this.tier = tier;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.getClass();
        DonationViewModel viewModel = null;

        // Runs before the purchase, for every tier.
        UiUtils.onButtonClicked(view);

        // Tier 0 buys donation.tier1, tier 1 buys donation.tier2, and any other value, including
        // negatives, buys donation.tier3.
        switch (tier) {
            case 0:
                viewModel = activity.viewModel;
                // Throws UninitializedPropertyAccessException when the activity has not set its
                // view model yet; the throw null after it is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                viewModel.repository.launchPurchase(activity, "donation.tier1");
                break;
            case 1:
                viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                viewModel.repository.launchPurchase(activity, "donation.tier2");
                break;
            default:
                viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                viewModel.repository.launchPurchase(activity, "donation.tier3");
                break;
        }
    }
}
