package com.facebook;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: writes one key / value pair of a request. */
public interface t_2 {
    void a(String key, String value);
}
