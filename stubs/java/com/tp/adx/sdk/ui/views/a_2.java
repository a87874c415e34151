package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: an ad display with its listener (i) and event reporter (j). */
public class a_2 extends FrameLayout {
    public TPInnerAdListener i;
    public InnerSendEventMessage j;

    public a_2(Context context) {
        super(context);
    }
}
