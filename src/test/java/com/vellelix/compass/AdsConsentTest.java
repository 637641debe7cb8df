/*
 * Robolectric tests of the ad banners and the consent step. Each test first stores a consent
 * status in the "consent_info" preferences, then starts screens through controllers that are kept
 * for teardown. It lets the consent SDK's executor and the main looper drain, and then checks
 * MainActivity's adContainer.adView, the banner placement on SensorStatusActivity, and the privacy
 * settings entry. ConsentHelper.instance is cleared before and after each test, so the helper
 * always reads the current application's stored status.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.ConsentGraph;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.compat.ConsentHelper;

/** Banners on the main screen and the other screens, and the consent step. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * Robolectric gives each test a fresh application, so stored preferences do not carry over
     * between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void newConsentHelper() {
        // The helper is a process-wide singleton; each test has a new application.
        ConsentHelper.instance = null;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // The main screen's 5-second sensor check runs on a real timer: keep it from showing
            // its toast in a later test.
            if (screen.get() instanceof MainActivity) {
                ((MainActivity) screen.get()).hasReceivedHeading = true;
            }
            // close() drives the activity through pause, stop and destroy.
            screen.close();
        }
        // Nor may this test's consent status reach the next test's application.
        ConsentHelper.instance = null;
    }

    private <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, post-create, resume and makes the window visible, so the
        // activity has made its consent and banner decisions before this returns.
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Consent status as the consent stand-in keeps it (1 not required, 2 required, 3 obtained). */
    private void store(int consentStatus) {
        // commit() writes synchronously, so the status is in place before the next screen's
        // consent helper reads it. Mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("consent_info", 0).edit().putInt("consent_status", consentStatus).commit();
    }

    /** Lets the consent requests started so far answer, then runs what they posted. */
    private void finishConsentRequests() throws Exception {
        ((ExecutorService) ConsentGraph.get(app).executor).submit(() -> { }).get();
        // Idling for one second of virtual time runs what the consent requests posted to the main
        // looper, including tasks delayed up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bannersForAUserWhoIsNotProAndConsents() throws Exception {
        // Status 1 lets the gate set up ads without showing any form.
        store(1);
        MainActivity main = start(MainActivity.class);
        finishConsentRequests();
        assertNotNull(main.adContainer.adView);
        // Checks that the banner is fully opaque after the idle.
        assertEquals(1.0F, main.adContainer.adView.getAlpha(), 0.01F);

        // Started after consent is settled, so this screen reads the gate's result directly; it
        // only needs the looper idled to attach its banner.
        SensorStatusActivity other = start(SensorStatusActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View content = other.findViewById(android.R.id.content);
        // The banner is added straight to the window's content frame, not inside the screen's own
        // layout.
        assertSame(content, other.adView.getParent());
        // The screen's layout made room for the banner.
        int bannerPx = other.adView.getAdSize().getHeightInPixels(other);
        // The container is shortened by the banner's pixel height. For example, with bannerHeight
        // 200 and a 50 px banner, the container must be 150 px high.
        assertEquals(other.bannerHeight - bannerPx, other.adContainer.getLayoutParams().height);
    }

    @Test
    public void proUserGetsNoBanner() throws Exception {
        // Both the consent status and the pro purchase are recorded before any screen starts, so
        // pro is known at launch.
        store(1);
        ((CompassApp) app).appContainer.repository.purchaseTracker.billingClient.recordPurchase("pro");
        MainActivity main = start(MainActivity.class);
        finishConsentRequests();
        // Null means no banner was ever created; it was not merely hidden.
        assertNull(main.adContainer.adView);
        SensorStatusActivity other = start(SensorStatusActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The other screens also skip their banner for a pro user.
        assertNull(other.adView);
    }

    @Test
    public void consentUpdateFromOnCreateReachesTheGate() throws Exception {
        // A first start: no consent status yet. The request is held until the screen is up.
        CountDownLatch hold = new CountDownLatch(1);
        ((ExecutorService) ConsentGraph.get(app).executor).execute(() -> {
            try {
                // This task blocks the consent executor, so the consent request that onCreate
                // starts waits behind it until the latch is released.
                hold.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears.
                Thread.currentThread().interrupt();
            }
        });
        MainActivity main = start(MainActivity.class);
        // With no stored status and the request still held, the gate has nothing to go on and no
        // banner exists yet.
        assertNull(main.adContainer.adView);
        hold.countDown();
        // The request is now released. Draining it lets its update reach the gate after onCreate
        // has returned, which is the path this test covers.
        finishConsentRequests();
        // No consent is required in this country, so the gate sets up the banner.
        assertNotNull(main.adContainer.adView);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void requiredConsentWithoutAFormProceedsWithoutAds() throws Exception {
        // Nothing is stored here, so the consent status comes only from the SDK's answer for the
        // German region.
        MainActivity main = start(MainActivity.class);
        finishConsentRequests();
        // Status 2 means consent is required; with no form to show, the screen carries on without
        // creating a banner.
        assertEquals(2, main.getCompassApp().getConsentHelper().consentInfo.getConsentStatus());
        assertNull(main.adContainer.adView);
    }

    private Preference privacySettings() {
        // Each call starts a new settings screen, which is also closed in teardown. The idle lets
        // its fragment attach before the search.
        SettingsActivity settings = start(SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                // findPreference returns null when the entry is not in the list, which is what the
                // first assertion of the test below relies on.
                return ((SettingsFragment) fragment).findPreference("privacy_settings");
            }
        }
        // Reached only if no SettingsFragment is attached, so a missing list fails loudly instead
        // of looking like a hidden entry.
        throw new AssertionError("no settings list");
    }

    @Test
    public void privacySettingsOnlyWithConsentStatus3() {
        store(1);
        // With status 1 the entry is left out of the list.
        assertNull(privacySettings());

        // Status 3 is stored before the second screen starts, so that screen's list includes the
        // entry.
        store(3);
        Preference entry = privacySettings();
        assertNotNull(entry);
        entry.performClick();
        // The idle runs the work the click posted, so the SDK's log line is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        // The click reached the consent SDK, which has no form and had no info update to retry.
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg.startsWith("Retry request is not executed"));
    }
}
