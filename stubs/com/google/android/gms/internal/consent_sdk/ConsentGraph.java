// Stand-in for the consent SDK's object graph (Google User Messaging Platform), which is not part
// of this build. v() gives the one graph of the application; its parts sit in plain fields, and
// callers cast them. The same holder also carries other parts (a form graph, TaskDispatcher's
// stores).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentGraph {
    private static ConsentGraph graph;
    private Context application;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i_2;

    /**
     * The graph: b the application, c the request executor, e the form manager, g the timings,
     * h the consent information. A new application (a new process, or a test) gets a new graph.
     */
    public static synchronized ConsentGraph v(Context context) {
        Context application = context.getApplicationContext();
        if (graph == null || graph.application != application) {
            ConsentGraph parts = new ConsentGraph();
            parts.application = application;
            SharedPreferences store = application.getSharedPreferences("consent_info", Context.MODE_PRIVATE);
            Executor executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "consent");
                thread.setDaemon(true);
                return thread;
            });
            // The graph a consent form would be built from.
            ConsentGraph forms = new ConsentGraph();
            forms.b = new SimpleProvider(8, application);
            forms.c = new SimpleProvider(8, store);
            forms.f = new SimpleProvider(8, executor);
            forms.g = new SimpleProvider(8, MainThread.a);
            forms.i_2 = new FormConfig();
            FormManager formManager = new FormManager(new SimpleProvider(8, new FormBuilder(forms)), executor);
            RequestTimings timings = new RequestTimings();
            ConsentInformation info = new ConsentInformation(store, parts, formManager, timings);
            forms.d = new SimpleProvider(8, info);
            parts.b = forms.b;
            parts.c = executor;
            parts.e = new SimpleProvider(8, formManager);
            parts.g = new SimpleProvider(8, timings);
            parts.h = forms.d;
            graph = parts;
        }
        return graph;
    }
}
