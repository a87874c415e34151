package com.facebook.internal;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: whether an SDK feature is on; no feature settings are fetched here, so none is. */
public final class r_2 {
    private r_2() {}

    public static boolean b(FeatureManager.Feature feature) {
        return false;
    }
}
