package com.facebook;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: one token refresh in progress: old token, result, permission sets, manager. */
public final class d_2 {
    public Result a = new Result();
    public AccessToken b;
    public final AtomicBoolean c = new AtomicBoolean();
    public Set<String> d;
    public Set<String> e;
    public Set<String> f;
    public g.Manager g;

    /** The refresh answer: token, absolute and relative expiry, data access expiry, domain. */
    public static final class Result {
        public String a;
        public int b;
        public int c;
        public Long d;
        public String e;
    }
}
