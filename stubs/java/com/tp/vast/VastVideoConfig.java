package com.tp.vast;

/** Stand-in for an ad / analytics SDK internal (not served; the ad services are not rebuilt), with the members the bundled SDK code in ads.sdk.bridge.MultiTypeHolder calls: a video ad's VAST configuration (none here). */
public class VastVideoConfig {
}
