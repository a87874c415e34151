package com.tp.adx.sdk.common;

import android.app.Activity;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: the SDK's global state with the activity it shows in; there is none here. */
public final class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();
    private Activity activity;

    public static GlobalInner getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }
}
