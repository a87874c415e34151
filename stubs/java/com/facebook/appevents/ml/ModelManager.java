package com.facebook.appevents.ml;

/**
 * Stand-in for the Facebook SDK's on-device model manager (analytics SDK, not served): only its
 * task names are named by the bundled switch maps.
 */
public final class ModelManager {
    private ModelManager() {}

    public enum Task { MTML_INTEGRITY_DETECT, MTML_APP_EVENT_PREDICTION }
}
