package com.tiktok;

import android.content.Context;

/**
 * Stand-in for the TikTok business (ads attribution) SDK, an ad service not rebuilt here. It
 * tracks nothing; initialization reports failure, as no TikTok service is reached.
 */
public final class TikTokBusinessSdk {
    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static final class TTConfig {
        public final Context context;
        public String appId;
        public String ttAppId;

        public TTConfig(Context context) {
            this.context = context;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }

    public static void initializeSdk(TTConfig config, TTInitCallback callback) {
        if (callback != null) callback.fail(-1, "TikTok SDK not available");
    }

    public static void startTrack() {
    }
}
