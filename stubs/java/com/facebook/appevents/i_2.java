package com.facebook.appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the store of events kept across launches; nothing is kept here. */
public final class i_2 {
    private i_2() {}

    public static void k(AccessTokenAppIdPair key, u state) {}

    public static void j(EventCollection events) {}

    /** The event rules would be read from this JSON; no rule is used here. */
    public static void e(org.json.JSONObject rules) {}
}
