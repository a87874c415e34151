package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;

import ads.sdk.bridge.MultiTypeHolder;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: an ad's progress view and its event listener (b). */
public class InnerProgressView extends View {
    public MultiTypeHolder b;

    public InnerProgressView(Context context) {
        super(context);
    }
}
