package com.tp.adx.sdk.util;

import android.content.Context;

/** Stand-in for a TradPlus ADX helper (ad SDK, not served, never shows an ad here): the ad-choices privacy page, of which there is none. */
public final class JumpUtils {
    public static String getJumpPrivacyUrl(Context context) {
        return "";
    }
}
