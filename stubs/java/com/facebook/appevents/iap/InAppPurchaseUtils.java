package com.facebook.appevents.iap;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the Play billing library versions the SDK tells apart. */
public final class InAppPurchaseUtils {
    private InAppPurchaseUtils() {}

    public enum BillingClientVersion { NONE, V1, V2_V4, V5_V7 }
}
