package com.tradplus.crosspro.network.base;

/** Stand-in for the TradPlus cross-promotion error (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class CPErrorCode {
    public final String code;
    public final String desc;

    private CPErrorCode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static CPErrorCode get(String code, String desc) {
        return new CPErrorCode(code, desc);
    }
}
