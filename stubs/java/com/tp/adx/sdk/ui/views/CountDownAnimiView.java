package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in app.web.ui calls: an ad's count-down ring: seconds in all (g), the ring's angle (h) and its ad view wrapper (i). */
public class CountDownAnimiView extends View {
    public int g;
    public int h;
    public Object i;

    public CountDownAnimiView(Context context) {
        super(context);
    }
}
