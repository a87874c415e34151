package com.tp.adx.sdk.ui;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: the listener of an ad's web page (a(url) on a tap, onClose when it closes). */
public interface e_2 {
    void a(String url);

    void onClose();
}
