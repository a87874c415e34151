package com.tp.adx.sdk.util;

import android.util.Log;

/** Stand-in for the ad SDK's debug logger (not served): writes to the Android log. */
public final class InnerLog {
    private InnerLog() {
    }

    public static void d(String msg) {
        Log.d("InnerLog", String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i("InnerLog", String.valueOf(msg));
    }
}
