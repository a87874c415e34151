package com.tp.adx.sdk.ui;

import android.content.Context;
import android.view.View;

/** Stand-in for the TradPlus ADX MRAID web view (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class d_2 extends View {
    public boolean c;

    public d_2(Context context) {
        super(context);
    }

    public void b(String script) {
    }
}
