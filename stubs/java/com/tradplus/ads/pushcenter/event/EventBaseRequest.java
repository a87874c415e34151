package com.tradplus.ads.pushcenter.event;

/** Stand-in for the TradPlus event request (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class EventBaseRequest {
    public long createTime = System.currentTimeMillis();
}
