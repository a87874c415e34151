package com.tp.adx.open;

/** Stand-in for the TradPlus ADX SDK switchboard (ad SDK, not served, never shows an ad here): whether ad links open outside the app. */
public final class InnerSdk {
    private static boolean jumpWebViewOutSide;

    public static boolean isJumpWebViewOutSide() {
        return jumpWebViewOutSide;
    }
}
