package com.facebook.internal;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app settings store. The SDK's servers are not reached here, so no settings are ever fetched. */
public final class w_2 {
    private w_2() {}

    public static u k(String applicationId, boolean forceRequery) {
        return null;
    }
}
