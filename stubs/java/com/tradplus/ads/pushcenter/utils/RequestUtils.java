package com.tradplus.ads.pushcenter.utils;

/** Stand-in for the TradPlus request helpers (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class RequestUtils {
    private static final RequestUtils instance = new RequestUtils();

    public static RequestUtils getInstance() {
        return instance;
    }

    /** Milliseconds since the given time. */
    public long countRuntime(long since) {
        return System.currentTimeMillis() - since;
    }
}
