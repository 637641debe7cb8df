/*
 * Runs startup initializers named in a metadata bundle, creating each one's dependencies first and
 * caching every result. discoverAndInitialize collects Initializer classes from the bundle into
 * mPendingClasses, then calls doInitialize on each with one shared set of classes currently being
 * built. doInitialize instantiates through the no-argument constructor, recurses into dependencies
 * not yet in mInitialized, then stores the created value, so each class is created at most once
 * per instance. A class met again while it is still being built is a cycle and fails.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.vellelix.compass.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object sLock = new Object();
    public static volatile AppInitializer sInstance = null;
    public final Context mContext;
    public final HashMap mInitialized;
    public final HashSet mPendingClasses;

    public AppInitializer(Context context) {
        // The application context is kept, so the singleton does not hold on to whatever context
        // was passed in.
        this.mContext = context.getApplicationContext();
        this.mPendingClasses = new HashSet();
        this.mInitialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field lets the second check under sLock see a
        // finished instance, so only one AppInitializer is built.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverAndInitialize(Bundle queue) {
        String string = this.mContext.getString(R.string.androidx_startup);
        // A null bundle initializes nothing.
        if (queue != null) {
            try {
                HashSet hashSet = new HashSet();
                // Metadata entries whose value is the startup marker name initializer classes.
                for (String str : queue.keySet()) {
                    if (string.equals(queue.getString(str, null))) {
                        // A key whose value matches but names no loadable class ends discovery
                        // with a StartupException wrapping the ClassNotFoundException.
                        Class<?> cls = Class.forName(str);
                        // Classes that do not implement Initializer are skipped without error.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.mPendingClasses.add(cls);
                        }
                    }
                }
                Iterator it = this.mPendingClasses.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new androidx.startup.StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class component, HashSet hashSet) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in the set is still being built, so reaching it again is a cycle: if
            // A depends on B and B on A, A and B are added, then B's dependency A is found and
            // IllegalStateException is thrown.
            if (!hashSet.contains(component)) {
                HashMap hashMap = this.mInitialized;
                if (!hashMap.containsKey(component)) {
                    hashSet.add(component);
                    try {
                        // A no-argument constructor is required; any failure from here on,
                        // including a cycle found deeper in the dependency chain, is rethrown as
                        // StartupException.
                        Initializer initializer = (Initializer) component.getDeclaredConstructor(null).newInstance(null);
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator it = dependencies.iterator();
                            while (it.hasNext()) {
                                Class cls = (Class) it.next();
                                if (!hashMap.containsKey(cls)) {
                                    doInitialize(cls, hashSet);
                                }
                            }
                        }
                        Object result = initializer.create(this.mContext);
                        // Removing the class before caching lets a later class that shares this
                        // dependency reach the cache instead of tripping the cycle check.
                        hashSet.remove(component);
                        hashMap.put(component, result);
                        return result;
                    } catch (Throwable e) {
                        throw new androidx.startup.StartupException(e);
                    }
                }
                // An already created class returns its cached result without making a new
                // instance.
                return hashMap.get(component);
            }
            throw new IllegalStateException("Cannot initialize ".concat(component.getName()) + ". Cycle detected.");
        } finally {
            Trace.endSection();
        }
    }
}
