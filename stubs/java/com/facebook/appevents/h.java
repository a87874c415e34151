package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app-event queue (a), its executor (b), the pending delayed flush (c) and its job (d). */
public final class h {
    public static volatile EventCollection a = new EventCollection(1);
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> c;
    public static final Runnable d = new Runnable() {
        @Override
        public void run() {
            c = null;
            d(FlushReason.TIMER);
        }
    };

    private h() {}

    /** The events would be sent to the SDK's servers, which are not reached: they are dropped. */
    public static void d(FlushReason reason) {
        a = new EventCollection(1);
    }
}
