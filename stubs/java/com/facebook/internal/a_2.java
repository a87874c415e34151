package com.facebook.internal;

import android.content.Context;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the device's advertising attribution; there is no attribution provider here, so there is none. */
public final class a_2 {
    public boolean e;

    public static a_2 a(Context context) {
        return null;
    }
}
