package com.tp.adx.sdk.ui.views;

import android.view.View;

/** Stand-in for the TradPlus ADX end card (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerSecondEndCardView {
    public View b;
}
