package com.facebook;

import android.content.Context;

import com.cydetro.bookreader.App;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the SDK's application context (a) and application id (b); no id is configured here. */
public final class o_2 {
    private o_2() {}

    public static Context a() {
        return App.instance;
    }

    public static String b() {
        return "";
    }
}
