package com.facebook.appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: one logged app event. */
public final class AppEvent {
    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }
}
