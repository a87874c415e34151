package com.tradplus.ads.pushcenter.event.request;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

/** Stand-in for the TradPlus load-end event (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class EventLoadEndRequest extends EventBaseRequest {
    public String error_code;
    public String load_time;

    public void setError_code(String code) {
        error_code = code;
    }

    public void setLoad_time(String time) {
        load_time = time;
    }
}
