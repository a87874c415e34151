package com.iab.omid.library.mmadbridge.adsession.media;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: where a video ad plays. */
public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
