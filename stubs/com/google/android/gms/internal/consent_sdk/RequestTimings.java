// Stand-in for the consent SDK's request timings, which are not part of this build: f holds the
// times of info updates, i those of form requests.
package com.google.android.gms.internal.consent_sdk;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class RequestTimings {
    public final AtomicReference<Queue<Long>> f = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    public final AtomicReference<Queue<Long>> i = new AtomicReference<>(new ConcurrentLinkedQueue<>());
}
