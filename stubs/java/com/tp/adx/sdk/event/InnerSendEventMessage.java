package com.tp.adx.sdk.event;

/** Stand-in for a TradPlus ADX internal (ad SDK, not served, never shows an ad here), with the members the bundled SDK code in this app calls: the reporter of ad events; no report leaves the app here. */
public class InnerSendEventMessage {
    public void sendCloseAd(float x, float y) {}

    public void sendClickAdStart() {}

    public void sendClickAdEnd(int result) {}

    public void sendUnClickable(float x, float y, String area, String url) {}
}
