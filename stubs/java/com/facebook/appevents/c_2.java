package com.facebook.appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: one start-up step of the app-event logger; nothing to start here. */
public final class c_2 {
    private c_2() {}

    public static void a() {}
}
