// Stand-in for the consent SDK's object graph (Google User Messaging Platform), which is not part
// of this build. get() gives the one graph of the application; its parts sit in plain fields, and
// callers cast them. The same holder also carries other parts (a form graph, TaskDispatcher's
// stores).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentGraph {
    private static ConsentGraph graph;
    private Context applicationContext;
    public Object application;
    public Object executor;
    public Object store;
    public Object consentInformation;
    public Object formManager;
    public Object timings;
    public Object handler;
    public Object formConfig;
    public Object dropStore;

    /**
     * The graph: application, executor (the request executor itself), formManager, timings and
     * consentInformation, all but executor given by providers. The form graph: application, store
     * (the preferences), executor, handler (the main thread's), formConfig and consentInformation,
     * each given by a provider. TaskDispatcher's stores sit in store and dropStore. A new
     * application (a new process, or a test) gets a new graph.
     */
    public static synchronized ConsentGraph get(Context context) {
        Context application = context.getApplicationContext();
        if (graph == null || graph.applicationContext != application) {
            ConsentGraph parts = new ConsentGraph();
            parts.applicationContext = application;
            SharedPreferences store = application.getSharedPreferences("consent_info", Context.MODE_PRIVATE);
            Executor executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "consent");
                thread.setDaemon(true);
                return thread;
            });
            // The graph a consent form would be built from.
            ConsentGraph forms = new ConsentGraph();
            forms.application = new SimpleProvider(8, application);
            forms.store = new SimpleProvider(8, store);
            forms.executor = new SimpleProvider(8, executor);
            forms.handler = new SimpleProvider(8, MainThread.handler);
            forms.formConfig = new FormConfig();
            FormManager formManager = new FormManager(new SimpleProvider(8, new FormBuilder(forms)), executor);
            RequestTimings timings = new RequestTimings();
            ConsentInformation info = new ConsentInformation(store, parts, formManager, timings);
            forms.consentInformation = new SimpleProvider(8, info);
            parts.application = forms.application;
            parts.executor = executor;
            parts.formManager = new SimpleProvider(8, formManager);
            parts.timings = new SimpleProvider(8, timings);
            parts.consentInformation = forms.consentInformation;
            graph = parts;
        }
        return graph;
    }
}
