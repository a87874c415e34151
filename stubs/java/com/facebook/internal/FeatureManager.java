package com.facebook.internal;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the SDK's feature names. */
public final class FeatureManager {
    private FeatureManager() {}

    public enum Feature { ModelRequest, IntegrityDetection, SuggestedEvents, EventDeactivation, RestrictiveDataFiltering }
}
