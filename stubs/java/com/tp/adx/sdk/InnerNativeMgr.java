package com.tp.adx.sdk;

/** Stand-in for the TradPlus ADX native ad manager (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerNativeMgr {
    public InnerNativeMgr j;

    public void load() {
    }
}
