package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the queued events of one key. */
public class u {
    public final List<AppEvent> events = new ArrayList<>();

    public synchronized void a(AppEvent event) {
        events.add(event);
    }
}
