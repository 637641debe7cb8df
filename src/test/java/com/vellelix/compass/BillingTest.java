/*
 * Robolectric tests of the purchase flow through the billing client that the app's repository
 * holds. Clicks on purchase views are recorded in launchedProducts without buying anything.
 * recordPurchase makes a product owned, and idling the main looper lets the screens react: they
 * hide tiers, store "pro_user", show the thanks toast and confetti, and remove or restore banners
 * and promotions.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.compat.ConsentHelper;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.Collections;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static CompassApp app() {
        return (CompassApp) RuntimeEnvironment.getApplication();
    }

    /** The billing stand-in behind the app's repository. */
    private static BillingClient billing() {
        // This is the same billing client the screens observe through the repository, so
        // recordPurchase here reaches the open screen without restarting it.
        return app().appContainer.repository.purchaseTracker.billingClient;
    }

    private static void idle() {
        // idle() runs every main-looper task that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean proStored() {
        // Reads the persisted pro flag directly; false is the default when nothing was ever
        // stored.
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("pro_user", false);
    }

    @Test
    public void unpaidDonationShowsEveryTierAndClickLaunchesThatPurchase() {
        // try-with-resources closes the controller, destroying the activity even if an assertion
        // fails.
        try (ActivityController<DonationActivity> c = Robolectric.buildActivity(DonationActivity.class).setup()) {
            DonationActivity activity = c.get();
            // Lets the first purchase query answer before any visibility is checked.
            idle();
            assertEquals(View.VISIBLE, activity.tier1View.getVisibility());
            assertEquals(View.VISIBLE, activity.tier2View.getVisibility());
            assertEquals(View.VISIBLE, activity.tier3View.getVisibility());

            activity.tier2View.performClick();
            activity.tier3View.performClick();
            idle();
            // The list keeps the launch order and holds only the tiers that were clicked.
            assertEquals(Arrays.asList("donation.tier2", "donation.tier3"), billing().launchedProducts);
            // The stand-in stays unpaid: nothing owned, every tier still offered, no confetti.
            assertEquals(Collections.emptyList(), billing().queryPurchases());
            assertEquals(View.VISIBLE, activity.tier2View.getVisibility());
            assertFalse(((KonfettiView) activity.findViewById(R.id.confetti_view)).isActive());
        }
    }

    @Test
    public void recordedTierPurchaseHidesThatTierAndStartsConfetti() {
        try (ActivityController<DonationActivity> c = Robolectric.buildActivity(DonationActivity.class).setup()) {
            DonationActivity activity = c.get();
            idle();
            // The purchase is recorded after the screen is up, so the change arrives as a live
            // update rather than in the first query.
            billing().recordPurchase("donation.tier3");
            idle();
            assertEquals(View.VISIBLE, activity.tier1View.getVisibility());
            assertEquals(View.VISIBLE, activity.tier2View.getVisibility());
            // Only the owned tier is hidden; the other tiers stay on offer.
            assertEquals(View.GONE, activity.tier3View.getVisibility());
            assertTrue(((KonfettiView) activity.findViewById(R.id.confetti_view)).isActive());
        }
    }

    @Test
    public void proPurchaseInSettingsStoresProAndThanksOnce() {
        try (ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = c.get();
            idle();
            // Unpaid: the upgrade is suggested, and no thanks are given.
            assertEquals(View.VISIBLE, activity.proUpgradeSuggestion.getVisibility());
            assertFalse(ShadowToast.showedToast(activity.getString(R.string.pro_thanks)));
            assertFalse(proStored());

            // The click only launches the purchase; no idle is needed to see the launch, and pro
            // is still false.
            activity.proUpgradeButton.performClick();
            assertEquals(Collections.singletonList("pro"), billing().launchedProducts);
            assertFalse(app().isPro());

            // Owning the purchase, then idling, drives every visible reaction at once: stored
            // flag, hidden suggestion, toast and confetti.
            billing().recordPurchase("pro");
            idle();
            assertTrue(proStored());
            assertTrue(app().isPro());
            assertEquals(View.GONE, activity.proUpgradeSuggestion.getVisibility());
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.pro_thanks)));
            assertTrue(((KonfettiView) activity.findViewById(R.id.confetti_view)).isActive());
        }
        // A pro user opening the settings again is not thanked again.
        ShadowToast.reset();
        // The toast record was cleared just before this second screen, so the check below sees
        // only toasts from this screen.
        try (ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            idle();
            // The pro flag is already stored, so this screen hides the suggestion and gives no
            // thanks.
            assertFalse(ShadowToast.showedToast(c.get().getString(R.string.pro_thanks)));
            assertEquals(View.GONE, c.get().proUpgradeSuggestion.getVisibility());
        }
    }

    @Test
    public void proPurchaseRemovesMainScreenPromotionsAndBanner() {
        // The consent allows ads from the start (read by a consent helper of this application).
        ConsentHelper.instance = null;
        // The helper was reset just before and the status is committed synchronously, so this
        // application's helper reads status 1 and allows the banner from the start.
        app().getSharedPreferences("consent_info", 0).edit().putInt("consent_status", 1).commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = c.get();
            idle();
            // Either promotion may be the visible one; the test only requires that at least one is
            // shown.
            assertTrue(activity.findViewById(R.id.promotion_flashlight).getVisibility() == View.VISIBLE
                    || activity.findViewById(R.id.promotion_reader).getVisibility() == View.VISIBLE);
            assertNotNull(activity.adContainer.adView);

            billing().recordPurchase("pro");
            idle();
            assertTrue(proStored());
            // The banner goes away as soon as the purchase is owned, without waiting for a resume.
            assertNull(activity.adContainer.adView);

            // Re-running onResume is what hides the promotions; the banner stays gone.
            c.pause().resume();
            idle();
            assertEquals(View.GONE, activity.findViewById(R.id.promotion_flashlight).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.promotion_reader).getVisibility());
            assertNull(activity.adContainer.adView);

            // A purchase that is no longer owned brings the banner back without a resume.
            ((store.PurchaseTracker) activity.viewModel.sensorRepository.purchaseTracker).purchaseStates.get("pro").setValue(false);
            // Setting the pro state to false on the tracker is treated as a lost purchase: the
            // stored flag is cleared and the banner is created again while the screen stays
            // resumed.
            idle();
            assertFalse(proStored());
            assertNotNull(activity.adContainer.adView);
        }
    }
}
