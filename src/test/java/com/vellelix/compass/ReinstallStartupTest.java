/*
 * Checks three startup safeguards. A layout that fails to inflate sends the user to a reinstall
 * screen whose button opens the store. An uncaught-exception filter drops one exception type and
 * forwards the rest. An initializer runner creates components once each, after their dependencies,
 * and reports cycles. The first test forces the inflation failure by installing a throwing
 * inflater factory just before LocationActivity creates its views. The initializer test records
 * creation order in a shared static list, which it clears first.
 */
package com.vellelix.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import app.compass.handlers.CrashFilterHandler;
import app.startup.AppInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReinstallStartupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void failedLayoutLeadsToReinstallScreenWhoseButtonOpensStore() {
        // A view class of this copy that cannot be created makes the layout fail to inflate.
        LayoutInflater.Factory2 broken = new LayoutInflater.Factory2() {
            // Both Factory2 methods route to the three-argument one.
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Only tags ending in Toolbar fail. Returning null for every other tag leaves
                // those views to normal inflation.
                if (name.endsWith("Toolbar")) {
                    throw new InflateException(name);
                }
                return null;
            }
        };
        // The factory has to be installed in onActivityPreCreated, before onCreate inflates the
        // layout; setFactory2 accepts only one factory per inflater.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                // Only LocationActivity gets the broken factory; the reinstall screen built later
                // inflates normally.
                if (activity instanceof LocationActivity) {
                    activity.getLayoutInflater().setFactory2(broken);
                }
            }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // Only create runs, so the activity has to catch the failure, finish and start the
        // reinstall screen from within onCreate.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).create().get();
        assertTrue(location.isFinishing());
        Intent next = shadowOf(location).getNextStartedActivity();
        assertEquals(ReinstallActivity.class.getName(), next.getComponent().getClassName());

        ReinstallActivity reinstall = Robolectric.buildActivity(ReinstallActivity.class, next).setup().get();
        ViewGroup content = reinstall.findViewById(android.R.id.content);
        ((LinearLayout) content.getChildAt(0)).getChildAt(2).performClick();
        Intent store = shadowOf(reinstall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent has to name this app's own package id.
        assertTrue(store.getDataString().contains("id=" + context.getPackageName()));
        assertTrue(reinstall.isFinishing());
    }

    /** The platform's hidden exception for a broadcast that cannot reach the app. */
    static final class CannotDeliverBroadcastException extends RuntimeException {
    }

    @Test
    public void crashFilterDropsOnlyUndeliverableBroadcasts() {
        List<Throwable> passedOn = new ArrayList<>();
        // The delegate only records what it receives, so passedOn holds exactly the throwables the
        // filter forwarded.
        CrashFilterHandler filter = new CrashFilterHandler((thread, e) -> passedOn.add(e));
        filter.uncaughtException(Thread.currentThread(), new CannotDeliverBroadcastException());
        RuntimeException other = new RuntimeException("boom");
        filter.uncaughtException(Thread.currentThread(), other);
        // Only the generic exception gets through; the undeliverable-broadcast one is dropped.
        assertEquals(Collections.singletonList(other), passedOn);
    }

    /**
     * Static, because the runner creates the initializers from their classes, so Base and Top can
     * reach it without any reference passed in.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("base");
            return "base";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    /**
     * Top lists Base as its dependency, so Base must be created first.
     */
    public static class Top implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("top");
            return "top";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Base.class);
        }
    }

    /**
     * Left and Right each name the other as a dependency, which forms a two-step cycle.
     */
    public static class Left implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "left";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Right.class);
        }
    }

    public static class Right implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "right";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Left.class);
        }
    }

    @Test
    public void initializersRunOnceAfterTheirDependenciesAndCyclesAreReported() {
        created.clear();
        AppInitializer initializer = new AppInitializer(context);
        Bundle metadata = new Bundle();
        // Only entries whose value is androidx.startup count as initializers, so other.meta is
        // ignored. Top is listed before Base, yet Base runs first as Top's dependency, and listing
        // Base directly does not create it twice.
        metadata.putString(Top.class.getName(), "androidx.startup");
        metadata.putString(Base.class.getName(), "androidx.startup");
        metadata.putString("other.meta", "x");
        initializer.discoverAndInitialize(metadata);
        assertEquals(List.of("base", "top"), created);
        // Even with a fresh in-progress set, asking for Top again returns the stored result
        // without calling create, so the list stays at two entries.
        assertSame("top", initializer.doInitialize(Top.class, new java.util.HashSet()));
        assertEquals(2, created.size());

        try {
            // Left needs Right, which needs Left again. The runner finds Left already in progress
            // and throws, and the cycle error arrives as the cause of the StartupException.
            initializer.doInitialize(Left.class, new java.util.HashSet());
            fail();
        } catch (StartupException e) {
            assertTrue(e.getCause().getMessage().contains("Cycle detected"));
        }
    }
}
