package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the SensorsData analytics SDK (an analytics service, not rebuilt). Nothing is sent
 * anywhere; with logging enabled an event is written to the log.
 */
public final class SensorsDataAPI {
    private static final SensorsDataAPI instance = new SensorsDataAPI();
    private SAConfigOptions options;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance.options = options;
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        if (options != null && options.log) Log.d("SensorsData", eventName + " " + properties);
    }
}
