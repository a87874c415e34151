package com.tiktok.appevents;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.tiktok.TikTokBusinessSdk;

/**
 * Stand-in for the TikTok SDK's event logger (an ad service, not served), with the steps the
 * bundled SDK code calls: a flush (a), the init result (b), a batch of events (e). No TikTok
 * service is reached: the init reports failure and nothing is sent.
 */
public class TTAppEventLogger {
    public enum FlushReason { THRESHOLD, TIMER, START_UP, FORCE_FLUSH, IDENTIFY, LOGOUT }

    public static void a(TTAppEventLogger logger, FlushReason reason) {}

    public static void b(TikTokBusinessSdk.TTInitCallback callback, AtomicBoolean done) {
        if (done.compareAndSet(false, true)) callback.fail(-1, "TikTok SDK not available");
    }

    public static void e(TTAppEventLogger logger, List<Map<?, ?>> events) {}
}
