package com.tp.adx.sdk.ui;

import android.view.View;
import android.widget.TextView;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: an ad screen's count-down: seconds (o), whether to show the skip view (q), the count text (g), the skip view (h) and the close view (i). */
public class l_2 {
    public int o;
    public boolean q;
    public TextView g;
    public View h;
    public View i;
    /** The splash ad this screen belongs to (ads.sdk.bridge.MultiTypeHolder). */
    public com.tp.adx.sdk.InnerSplashMgr k;
}
