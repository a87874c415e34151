package com.tp.adx.sdk;

import android.view.View;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: a splash ad; a(view) is its click, which leads nowhere here. */
public class InnerSplashMgr {
    public void a(View view) {}

    /** For ads.sdk.bridge.MultiTypeHolder: the ad's screen (l), listener (e), event reporter (n), click config (o) and video config (d()). */
    public com.tp.adx.sdk.ui.l_2 l;
    public com.tp.adx.open.TPInnerAdListener e;
    public com.tp.adx.sdk.event.InnerSendEventMessage n;
    public Object o;

    public com.tp.vast.VastVideoConfig d() {
        return null;
    }
}
