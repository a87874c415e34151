package com.tradplus.ads.base.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the TradPlus SDK's user segment store (ad targeting); it only keeps the last map. */
public final class SegmentUtils {
    private static final Map<String, String> customMap = new HashMap<>();

    public static void initCustomMap(Map<String, String> map) {
        customMap.clear();
        if (map != null) customMap.putAll(map);
    }
}
