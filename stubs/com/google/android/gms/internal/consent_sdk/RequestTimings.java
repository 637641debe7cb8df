// Stand-in for the consent SDK's request timings, which are not part of this build: infoUpdates
// holds the times of info updates, formRequests those of form requests.
package com.google.android.gms.internal.consent_sdk;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class RequestTimings {
    public final AtomicReference<Queue<Long>> infoUpdates = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    public final AtomicReference<Queue<Long>> formRequests = new AtomicReference<>(new ConcurrentLinkedQueue<>());
}
