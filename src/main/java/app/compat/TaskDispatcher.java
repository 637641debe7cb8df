/*
 * Bundles several unrelated callbacks into one class: consent update success, privacy-options
 * clicks, deferred-handler fan-out, component factories and event-store database work. Each
 * interface method casts first and second to the types it expects, so an instance only works
 * through the callback whose operands it was built with, and a mismatch fails with
 * ClassCastException. The kind field picks a branch only inside execute and create; the other
 * methods ignore it. The consent paths call MainThread.check before using the form manager and
 * answer through listeners or tasks posted to MainThread.handler.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.RequestTimings;
import com.google.android.gms.internal.consent_sdk.Provider;
import com.google.android.gms.internal.consent_sdk.RetryCallback;
import com.google.android.gms.internal.consent_sdk.MainThread;
import com.google.android.gms.internal.consent_sdk.NoPrivacyOptionsFormTask;
import com.google.android.gms.internal.consent_sdk.Pair;
import com.google.android.gms.internal.consent_sdk.FormManager;
import com.google.android.gms.internal.consent_sdk.FormDescription;
import com.google.android.gms.internal.consent_sdk.SimpleProvider;
import com.google.android.gms.internal.consent_sdk.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentSdkError;
import com.google.firebase.FirebaseCommonRegistrar;
import com.vellelix.compass.CompassApp;
import com.vellelix.compass.MainActivity;
import com.vellelix.compass.SettingsFragment;

import com.google.android.ump.UpdateSuccessListener;

import com.google.firebase.components.ComponentContainer;
import com.google.android.datatransport.runtime.EventBuilder;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.firebase.inject.DeferredHandler;
import com.google.firebase.inject.ValueProvider;

import com.google.android.datatransport.Priority;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;

import com.google.android.gms.internal.consent_sdk.FormLoader;

import com.google.android.ump.ConsentGate;

import app.compass.handlers.NoOpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.firebase.transport.DropReason;

import com.google.firebase.platforminfo.VersionEntry;
import com.google.firebase.platforminfo.VersionExtractor;

import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.MetadataEntry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import com.google.android.gms.internal.consent_sdk.FormFactory;

import com.google.android.datatransport.runtime.synchronization.GuardedTask;

import com.google.android.gms.internal.consent_sdk.ConsentUpdateTask;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentRequestParameters;

public final class TaskDispatcher implements UpdateSuccessListener, DeferredHandler, ComponentFactory, GuardedTask, DbFunction, Preference.OnPreferenceClickListener {
    // Selects which of the combined tasks this instance runs.
    public final int kind;
    /**
     * Operands whose types depend on the callback used, for example the consent graph and an id
     * iterable in execute, or the app and the settings fragment in onClicked.
     */
    public final Object first;
    public final Object second;

    public TaskDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        // Kind 3 deletes events by id and every other kind records drop counts; both branches
        // return null.
        switch (this.kind) {
            case 3:
                com.google.android.gms.internal.consent_sdk.ConsentGraph holder = (com.google.android.gms.internal.consent_sdk.ConsentGraph) this.first;
                Iterable ids = (Iterable) this.second;
                SQLiteEventStore eventStore = (SQLiteEventStore) holder.store;
                // getClass() throws NullPointerException here if the store is null, before any SQL
                // is built.
                eventStore.getClass();
                // With no ids no statement is compiled, so an empty iterable deletes nothing.
                if (ids.iterator().hasNext()) {
                    String idList = SQLiteEventStore.toIdList(ids);
                    // The id list from toIdList is appended to the statement text, so one DELETE
                    // covers all given ids.
                    eventStore.getDb().compileStatement("DELETE FROM events WHERE _id in ".concat(idList)).execute();
                }
                break;
            default:
                com.google.android.gms.internal.consent_sdk.ConsentGraph dropHolder = (com.google.android.gms.internal.consent_sdk.ConsentGraph) this.first;
                // Each entry pairs a key string with an Integer count; for example "k" mapped to 5
                // records a drop of 5 under "k".
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    SQLiteEventStore dropStore = (SQLiteEventStore) dropHolder.dropStore;
                    // The count is unboxed and widened to long for recordDrop; a null value would
                    // throw NullPointerException here.
                    long count = ((Integer) entry.getValue()).intValue();
                    String str = (String) entry.getKey();
                    // Every entry is recorded with the same reason.
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    dropStore.recordDrop(count, reason, str);
                }
                break;
        }
        return null;
    }

    @Override
    public final void handle(ValueProvider provider) {
        DeferredHandler firstHandler = (DeferredHandler) this.first;
        DeferredHandler secondHandler = (DeferredHandler) this.second;
        // The provider reaches the first handler, then the second; if the first throws, the second
        // is never called.
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public final Object apply(Object obj) {
        // Works on the open database passed as obj: loads events for the context's own priority,
        // tops up from the other priorities until maxEvents is reached, then attaches stored
        // metadata to each loaded event.
        SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
        TransportContext eventContext = (TransportContext) this.second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        EventStoreConfig config = eventStore.config;
        int limit = config.maxEvents;
        ArrayList loaded = eventStore.loadEvents(db, eventContext, limit);
        for (Priority priority : Priority.values()) {
            // The context's own priority was loaded above, so it is skipped here.
            if (priority != eventContext.priority) {
                // size is the room left; with limit 100 and 70 loaded, the next priority is asked
                // for 30, and once 100 are loaded the loop stops early.
                int size = limit - loaded.size();
                if (size <= 0) {
                    break;
                }
                loaded.addAll(eventStore.loadEvents(db, eventContext.withPriority(priority), size));
            }
        }
        HashMap map = new HashMap();
        // Lists loaded ids comma separated, so ids 4, 9 and 12 give event_id IN (4,9,12).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < loaded.size(); i++) {
            sb.append(((PersistedEvent) loaded.get(i)).id);
            if (i < loaded.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped per event id into a set, created the first time that
                // id appears.
                Set metadata = (Set) map.get(Long.valueOf(eventId));
                if (metadata == null) {
                    metadata = new HashSet();
                    map.put(Long.valueOf(eventId), metadata);
                }
                metadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Events with no metadata rows stay as loaded; the others are rebuilt with their metadata
        // and replaced in place, keeping the list order.
        ListIterator listIterator = loaded.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent storedEvent = (PersistedEvent) listIterator.next();
            long eventId = storedEvent.id;
            if (map.containsKey(Long.valueOf(eventId))) {
                EventBuilder builder = storedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(Long.valueOf(eventId))) {
                    builder.addMetadata(entry.name, entry.value);
                }
                // The rebuilt event keeps the stored id and context and only gains metadata.
                listIterator.set(new PersistedEvent(eventId, storedEvent.context, builder.build()));
            }
        }
        return loaded;
    }

    @Override
    public final void onUpdateSuccess() {
        // Runs after a consent info update: completes at once if ads may already be requested,
        // otherwise builds the offered consent form and loads it with showWhenLoaded set.
        MainActivity activity = (MainActivity) this.first;
        ConsentGate gate = (ConsentGate) this.second;
        ForwardingListener listener = new ForwardingListener(gate);
        com.google.android.gms.internal.consent_sdk.ConsentGraph component = com.google.android.gms.internal.consent_sdk.ConsentGraph.get(activity);
        if (((ConsentInformation) ((Provider) component.consentInformation).get()).canRequestAds()) {
            // A null error stands for success here; ForwardingListener ignores the error and calls
            // gate.proceed either way.
            listener.onRequestComplete(null);
            return;
        }
        ((Queue) ((RequestTimings) ((Provider) component.timings).get()).formRequests.get()).add(Long.valueOf(System.currentTimeMillis()));
        FormManager formManager = (FormManager) ((Provider) component.formManager).get();
        MainThread.check();
        // The pair and failureCallback hold the same listener, and both are handed to load below.
        Pair dismissTarget = new Pair(activity, listener);
        SimpleProvider failureCallback = new SimpleProvider(2, listener);
        formManager.getClass();
        MainThread.check();
        FormDescription form = (FormDescription) formManager.offeredForm.get();
        // With no offered form, the failure callback gets a ConsentSdkError with code 3 and
        // nothing is loaded.
        if (form == null) {
            failureCallback.reportFailure(new ConsentSdkError(3, "No available form can be built.").toFormError());
            return;
        }
        com.google.android.gms.internal.consent_sdk.FormBuilder formBuilder = (com.google.android.gms.internal.consent_sdk.FormBuilder) formManager.formBuilder.get();
        formBuilder.getClass();
        // The loader and factory are assembled from providers in the form builder's graph;
        // wrappedProvider is shared by the loader, loaderHolder and the factory.
        com.google.android.gms.internal.consent_sdk.ConsentGraph graph = formBuilder.graph;
        SimpleProvider appModule = (SimpleProvider) graph.application;
        Provider wrappedProvider = Provider.memoize(new SimpleProvider(4, appModule));
        SimpleProvider formSource = new SimpleProvider(8, form);
        SimpleProvider formHolder = new SimpleProvider(7);
        SimpleProvider loaderModule = (SimpleProvider) graph.application;
        Provider executorProvider = (Provider) graph.executor;
        com.google.android.gms.internal.consent_sdk.FormConfig consentConfig = (com.google.android.gms.internal.consent_sdk.FormConfig) graph.formConfig;
        Provider storeProvider = (Provider) graph.store;
        FormLoader formLoader = new FormLoader(loaderModule, wrappedProvider, executorProvider, consentConfig, formHolder, storeProvider);
        Pair loaderHolder = new Pair(wrappedProvider, formLoader);
        Provider infoProvider = (Provider) graph.consentInformation;
        Provider handlerProvider = (Provider) graph.handler;
        Provider formProvider = Provider.memoize(new FormFactory(loaderModule, infoProvider, wrappedProvider, storeProvider, formSource, loaderHolder, handlerProvider, 1));
        // The fresh holder must get its provider exactly once; otherwise IllegalStateException is thrown.
        if (formHolder.value == null) {
            formHolder.value = formProvider;
            com.google.android.gms.internal.consent_sdk.ConsentForm consentForm = (com.google.android.gms.internal.consent_sdk.ConsentForm) formHolder.get();
            // The flag is set before load is called, so it is already in place whenever loading
            // finishes.
            consentForm.showWhenLoaded = true;
            consentForm.load(dismissTarget, failureCallback);
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        onClicked(preference);
        // Returning true tells the preference framework the click was handled.
        return true;
    }

    public final void onClicked(Preference preference) {
        // Every branch below answers through NoOpCallback, posted with a different code: 0 no
        // consent info, 1 no form and getPrivacyOptionsRequirementStatus() not 2, 2 when
        // getPrivacyOptionsRequirementStatus() is 2, 3 no loaded form.
        CompassApp app = (CompassApp) this.first;
        SettingsFragment settingsFragment = (SettingsFragment) this.second;
        // The app is notified before any consent state is read, even when no form ends up shown.
        app.onPrivacyOptionsRequested();
        FragmentActivity activity = settingsFragment.requireActivity();
        NoOpCallback noOpCallback = new NoOpCallback();
        FormManager formManager = (FormManager) ((Provider) com.google.android.gms.internal.consent_sdk.ConsentGraph.get(activity).formManager).get();
        // getClass() throws NullPointerException if the graph yields no form manager, before any
        // callback is posted.
        formManager.getClass();
        MainThread.check();
        ConsentInformation consentInfo = (ConsentInformation) ((Provider) com.google.android.gms.internal.consent_sdk.ConsentGraph.get(activity).consentInformation).get();
        if (consentInfo == null) {
            MainThread.handler.post(new NoPrivacyOptionsFormTask(noOpCallback, 0));
            return;
        }
        // When isInfoUpdateCalled() is true and no retry is running, a new request is queued on the
        // requester's executor; otherwise only a warning with isInfoUpdateCalled() and
        // isRetryInProgress() is logged.
        if (consentInfo.formManager.offeredForm.get() == null && consentInfo.getPrivacyOptionsRequirementStatus() != 2) {
            // Code 1 is posted before the retry decision, so the callback answers whether or not a
            // retry starts.
            MainThread.handler.post(new NoPrivacyOptionsFormTask(noOpCallback, 1));
            if (consentInfo.isInfoUpdateCalled()) {
                boolean retryInProgress;
                // Read under the lock on retryLock so a value written by another thread is seen.
                synchronized (consentInfo.retryLock) {
                    retryInProgress = consentInfo.retryInProgress;
                }
                if (!retryInProgress) {
                    // The flag is set before the task is queued, so a second click while it is
                    // pending finds a retry in progress and only logs.
                    consentInfo.setRetryInProgress(true);
                    com.google.android.gms.internal.consent_sdk.ConsentGraph requester = consentInfo.requester;
                    ConsentRequestParameters params = consentInfo.requestConfig;
                    // Success and failure each get their own RetryCallback over the same
                    // consentInfo.
                    RetryCallback successCallback = new RetryCallback(consentInfo);
                    RetryCallback failureCallback = new RetryCallback(consentInfo);
                    requester.getClass();
                    ((Executor) requester.executor).execute(new ConsentUpdateTask(requester, activity, params, successCallback, failureCallback, 1, false));
                    return;
                }
            }
            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isInfoUpdateCalled() + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
            return;
        }
        // Reached when a form is offered or the status is 2; status 2 is answered with code 2 even
        // if a form is offered.
        if (consentInfo.getPrivacyOptionsRequirementStatus() == 2) {
            MainThread.handler.post(new NoPrivacyOptionsFormTask(noOpCallback, 2));
            return;
        }
        // The privacy-options form is shown here, not the offered form checked above.
        com.google.android.gms.internal.consent_sdk.ConsentForm consentForm = (com.google.android.gms.internal.consent_sdk.ConsentForm) formManager.privacyOptionsForm.get();
        if (consentForm == null) {
            MainThread.handler.post(new NoPrivacyOptionsFormTask(noOpCallback, 3));
            return;
        }
        // The FormManagerTask with code 1 is queued on the form manager's executor only after show
        // has been called.
        consentForm.show(activity, noOpCallback);
        formManager.executor.execute(new com.google.android.gms.internal.consent_sdk.FormManagerTask(1, formManager));
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 2 builds a VersionEntry from platform data; every other kind runs another
        // component's factory inside a trace section.
        switch (this.kind) {
            case 2:
                String str = (String) this.first;
                VersionExtractor variant = (VersionExtractor) this.second;
                Context context = (Context) container.get(Context.class);
                String value;
                switch (variant.a) {
                    case 3:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // The target SDK is given as text, so 34 becomes "34"; a null
                        // ApplicationInfo gives an empty string.
                        value = applicationInfo == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
                        break;
                    case 4:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // minSdkVersion is read only on API 24 or later, where the field exists;
                        // on older releases the value is empty.
                        value = (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
                        break;
                    case 5:
                        // Checks run in the order television, watch, automotive, then embedded on
                        // API 26 or later, so a device reporting several features gets the first
                        // match and one reporting none gets an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else {
                            value = (Build.VERSION.SDK_INT < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
                        }
                        break;
                    default:
                        // The installer package name is passed through FirebaseCommonRegistrar.a
                        // when present; a null installer gives an empty string.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        value = installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
                        break;
                }
                // first becomes the entry's key, paired with the derived value.
                return new VersionEntry(str, value);
            default:
                String sectionName = (String) this.first;
                Component spec = (Component) this.second;
                try {
                    // endSection in finally keeps begin and end balanced on this thread even when
                    // the factory throws.
                    Trace.beginSection(sectionName);
                    return spec.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
