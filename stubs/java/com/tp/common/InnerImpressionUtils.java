package com.tp.common;

/** Stand-in for the TradPlus ADX impression rules (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerImpressionUtils {
    public static int getValidCount(Object ad) {
        return 1;
    }
}
