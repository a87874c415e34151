package com.bykv.vk.openvk.Lxb.Lxb.LD.LD;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for a Pangle (bykv) video-preload internal (ad SDK, not served), with the members the bundled SDK code in this app calls: a group of preload tasks: summed bytes (c, d), its listener (o) and its result (f()). */
public class f implements Runnable {
    public Object request;

    public f() {
    }

    /** A proxy client request (app/tasks/BackgroundTask kind 1); run() serves nothing. */
    public f(Object request) {
        this.request = request;
    }

    @Override
    public void run() {
    }

    public final AtomicLong c = new AtomicLong();
    public final AtomicLong d = new AtomicLong();
    public Listener o = new Listener();

    public Object f() {
        return this;
    }

    /** Told when the group has finished; b(result, error). */
    public static class Listener {
        public void b(Object result, Throwable error) {}
    }
}
