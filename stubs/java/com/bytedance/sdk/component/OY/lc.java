package com.bytedance.sdk.component.OY;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Pangle ad SDK's thread pools (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public final class lc {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static ExecutorService lk() {
        return pool;
    }

    public static void LD(Runnable task) {
        pool.execute(task);
    }
}
