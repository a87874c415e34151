package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the SDK's companion with its access-token manager. */
public final class g {
    public static final g f = new g();

    private final Manager manager = new Manager();

    public Manager tokenManager() {
        return manager;
    }

    /** Holds the current token (c) and whether a refresh is running (d). */
    public static final class Manager {
        public AccessToken c;
        public final AtomicBoolean d = new AtomicBoolean();

        public void c(AccessToken token, boolean save) {
            c = token;
        }
    }
}
