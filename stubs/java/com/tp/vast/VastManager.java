package com.tp.vast;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: VAST video ads; there are none here, so there is no media URL and nothing to handle. */
public final class VastManager {
    private VastManager() {
    }

    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return null;
    }

    public static void handleVideoConfig(VastVideoConfig config) {
    }
}
