package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the
 * members the bundled SDK code in this app calls: an ad display with its listener (i), event
 * reporter (j), last count-down value (l), whether it may close (h), its close view (g) and close
 * button (b); a() is its count-down end.
 */
public class a_2 extends FrameLayout {
    public TPInnerAdListener i;
    public InnerSendEventMessage j;
    public int l;
    public boolean h;
    public View g;
    public View b;
    public boolean finished;

    public a_2(Context context) {
        super(context);
    }

    public void a() {
        finished = true;
    }
}
