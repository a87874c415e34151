package com.tradplus.ads.base.event;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

/** Stand-in for the TradPlus event upload center (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class TPPushCenter {
    private static final TPPushCenter instance = new TPPushCenter();

    public static TPPushCenter getInstance() {
        return instance;
    }

    public void saveCrossEvent(EventBaseRequest request) {
    }
}
