package com.iab.omid.library.tradplus.adsession.media;

/**
 * Stand-in for the ad SDK's media position type (ad measurement SDK, not served): only named as a
 * parameter type (BookActionArgs' second constructor), so it has no values.
 */
public enum Position {
}
