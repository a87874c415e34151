package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the waiters for the SDK's app settings (b) and whether a load is running (c). */
public final class B_2 {
    public static final ConcurrentLinkedQueue<Callback> b = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean c = new AtomicBoolean();

    private B_2() {}

    public interface Callback {
        void a(boolean loaded);
    }
}
