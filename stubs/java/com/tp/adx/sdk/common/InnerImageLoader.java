package com.tp.adx.sdk.common;

import android.widget.ImageView;

/** Stand-in for the TradPlus ADX image loader (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class InnerImageLoader {
    private static final InnerImageLoader instance = new InnerImageLoader();

    public static InnerImageLoader getInstance() {
        return instance;
    }

    public void loadImage(ImageView view, String url) {
    }
}
