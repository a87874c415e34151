package com.facebook.appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: only its flush behaviour is named. */
public final class AppEventsLogger {
    private AppEventsLogger() {}

    public enum FlushBehavior { AUTO, EXPLICIT_ONLY }
}
