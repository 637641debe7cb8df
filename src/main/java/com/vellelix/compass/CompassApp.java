/*
 * Application entry that sets up process-wide state before any activity runs: a crash handler
 * wrapping the previous default one, the lazily made shared consent helper, the app container that
 * holds the one repository, and the two ad unit ids from resources. Activities reach it through
 * getCompassApp and read the pro state and the build flags here.
 */
package com.vellelix.compass;

import android.app.Application;

import androidx.preference.PreferenceManager;

import app.compass.handlers.CrashFilterHandler;
import app.compat.ConsentHelper;

import container.AppContainer;

/**
 * The application: sets up the consent helper, the app container with its repository, the ad unit
 * ids and the crash filter. The pro state is the "pro_user" flag that the billing observers store.
 */
public final class CompassApp extends Application {
    /**
     * Set when a layout of this copy of the app cannot be inflated; MainActivity then opens the
     * reinstall screen.
     */
    public static boolean needsReinstall;
    /**
     * Always an empty array.
     */
    public static final String[] reasons = new String[0];

    public AppContainer appContainer;
    public String mainAdUnitId;
    public String otherAdUnitId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so crashes during the rest of onCreate already go through the filter,
        // which is given the earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashFilterHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // Called for its side effect: the helper exists before any activity asks for consent.
        getConsentHelper();
        appContainer = new AppContainer();
        mainAdUnitId = getString(R.string.main_ad_unit_id);
        otherAdUnitId = getString(R.string.other_ad_unit_id);
    }

    public final ConsentHelper getConsentHelper() {
        ConsentHelper helper = ConsentHelper.instance;
        // The first check skips the lock once the helper exists; the second check, under the lock
        // on ConsentHelper.class, keeps a thread that waited from replacing a helper another
        // thread has just made.
        if (helper == null) {
            synchronized (ConsentHelper.class) {
                helper = ConsentHelper.instance;
                if (helper == null) {
                    helper = new ConsentHelper(this);
                    ConsentHelper.instance = helper;
                }
            }
        }
        return helper;
    }

    public final boolean isPro() {
        // False until the billing observers store true; the value is read fresh on every call.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pro_user", false);
    }

    /** The store build: sharing, rating, the map, donations and promotions of the other apps. */
    public final boolean isPlayStoreVersion() {
        return getResources().getBoolean(R.bool.play_store_build);
    }

    /**
     * This flag and canLoadMap both follow the store build resource, so neither can differ from
     * isPlayStoreVersion.
     */
    public final boolean featuresEnabled() {
        return isPlayStoreVersion();
    }

    public final boolean canLoadMap() {
        return isPlayStoreVersion();
    }

    /** The privacy options form is about to show: it reads the consent information set up here. */
    public final void onPrivacyOptionsRequested() {
        getConsentHelper();
    }
}
