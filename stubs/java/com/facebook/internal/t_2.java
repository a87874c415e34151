package com.facebook.internal;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the SDK's server-side feature switches; none are fetched here, so each has its default. */
public final class t_2 {
    private t_2() {}

    public static boolean b(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }
}
