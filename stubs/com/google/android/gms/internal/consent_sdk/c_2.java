// Stand-in for the consent SDK's object graph (Google User Messaging Platform), which is not part
// of this build. v() gives the one graph of the application; its parts sit in plain fields, and
// callers cast them. The same holder also carries other parts (a form graph, TaskDispatcher's
// stores).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    private static c_2 graph;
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
    public static synchronized c_2 v(Context context) {
        Context application = context.getApplicationContext();
        if (graph == null || graph.application != application) {
            c_2 parts = new c_2();
            parts.application = application;
            SharedPreferences store = application.getSharedPreferences("consent_info", Context.MODE_PRIVATE);
            Executor executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "consent");
                thread.setDaemon(true);
                return thread;
            });
            // The graph a consent form would be built from.
            c_2 forms = new c_2();
            forms.b = new y5_2(8, application);
            forms.c = new y5_2(8, store);
            forms.f = new y5_2(8, executor);
            forms.g = new y5_2(8, g0_2.a);
            forms.i_2 = new f_2();
            p_2 formManager = new p_2(new y5_2(8, new b_2(forms)), executor);
            b0_2 timings = new b0_2();
            z2_2 info = new z2_2(store, parts, formManager, timings);
            forms.d = new y5_2(8, info);
            parts.b = forms.b;
            parts.c = executor;
            parts.e = new y5_2(8, formManager);
            parts.g = new y5_2(8, timings);
            parts.h = forms.d;
            graph = parts;
        }
        return graph;
    }
}
