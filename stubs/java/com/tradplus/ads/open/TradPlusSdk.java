package com.tradplus.ads.open;

import android.content.Context;

/**
 * Stand-in for the TradPlus ad SDK entry point (an ad service, not rebuilt here). It initializes
 * no ad network, so the init listener is never told of success.
 */
public final class TradPlusSdk {
    private static TradPlusInitListener initListener;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
    }
}
