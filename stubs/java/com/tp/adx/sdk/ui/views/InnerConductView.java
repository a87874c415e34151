package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import listeners.ViewStateListener;

/** Stand-in for the TradPlus ADX conduct image view (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerConductView extends FrameLayout {
    public ImageView a;
    public ViewStateListener b;

    public InnerConductView(Context context) {
        super(context);
    }
}
