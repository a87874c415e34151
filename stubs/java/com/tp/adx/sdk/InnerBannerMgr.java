package com.tp.adx.sdk;

import android.view.View;

/** Stand-in for the TradPlus ADX banner manager (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerBannerMgr {
    public View h;
    public View i;
}
