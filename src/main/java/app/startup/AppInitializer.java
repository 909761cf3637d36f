/*
 * Lazily creates one process-wide registry that finds androidx.startup Initializer classes listed
 * in a metadata Bundle and runs them in dependency order. Each class is instantiated and its
 * dependencies run first. Then create is called and the result is cached in initializedComponents,
 * so each component is created at most once per instance. A per-run in-progress set detects
 * dependency cycles.
 */
package app.startup;

import androidx.startup.Initializer;

import androidx.startup.StartupException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.garrilia.player.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public static final Object lock = new Object();
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discoveredInitializers;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // possibly short-lived context.
        this.context = context.getApplicationContext();
        discoveredInitializers = new HashSet();
        initializedComponents = new HashMap();
    }

    /**
     * Only the first caller's context is used; once instance is set, later contexts are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null bundle does nothing. Only keys whose value equals the androidx_startup string are
     * loaded as class names, and classes that are not Initializers are skipped. A missing class is
     * wrapped in StartupException.
     */
    public final void discoverInitializers(Bundle bundle) {
        String string = context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // Each discovery run gets a fresh in-progress set. The loop below then runs every
                // class in discoveredInitializers, including classes found by earlier calls, and
                // reuses their cached results.
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> initializerClass = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(initializerClass)) {
                            discoveredInitializers.add(initializerClass);
                        }
                    }
                }
                Iterator it = discoveredInitializers.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class cls, HashSet hashSet) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already in the in-progress set means the chain has come back to it, e.g. A
            // needs B and B needs A.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap map = initializedComponents;
            if (!map.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Any failure from here on is wrapped in StartupException,
                    // including a cycle found in a nested dependency.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!map.containsKey(dependency)) {
                                doInitialize(dependency, hashSet);
                            }
                        }
                    }
                    // This runs only after every dependency exists. For example, A depending on B
                    // runs B's create and then A's, leaving the map as {B, A}. Only then is A
                    // removed from the in-progress set and cached.
                    Object result = initializer.create(context);
                    hashSet.remove(cls);
                    map.put(cls, result);
                    return result;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            }
            // Already created: returns the cached result without instantiating the class again.
            return map.get(cls);
        } finally {
            // Ends the section even when tracing was off, as the section start is conditional only.
            Trace.endSection();
        }
    }
}
