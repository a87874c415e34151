package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the SensorsData analytics SDK's options (an analytics service, not rebuilt). */
public final class SAConfigOptions {
    public final String serverUrl;
    public int autoTrackEventType;
    public boolean log;
    public boolean encrypt;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public SAConfigOptions enableEncrypt(boolean enable) {
        encrypt = enable;
        return this;
    }
}
