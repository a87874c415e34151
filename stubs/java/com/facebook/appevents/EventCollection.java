package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the queued events by key. */
public class EventCollection {
    private final Map<AccessTokenAppIdPair, u> states = new HashMap<>();

    public EventCollection(int kind) {}

    public synchronized u stateFor(AccessTokenAppIdPair key) {
        return states.get(key);
    }

    public synchronized Set<AccessTokenAppIdPair> keySet() {
        return states.keySet();
    }

    public synchronized int count() {
        int count = 0;
        for (u state : states.values()) count += state.events.size();
        return count;
    }
}
