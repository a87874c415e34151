package com.tradplus.ads.base.common;

/**
 * Stand-in for TradPlus' data manager (ad SDK, not served): it keeps the last network type it was
 * told.
 */
public class TPDataManager {
    public int networkType;

    public static void a(TPDataManager manager, int networkType) {
        manager.networkType = networkType;
    }
}
