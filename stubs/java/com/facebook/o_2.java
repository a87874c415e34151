package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.cydetro.bookreader.App;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the SDK's application context (a), application id (b; none is configured here) and executor (c). */
public final class o_2 {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private o_2() {}

    public static Context a() {
        return App.instance;
    }

    public static String b() {
        return "";
    }

    public static Executor c() {
        return executor;
    }
}
