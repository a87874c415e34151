package com.bykv.vk.openvk.Lxb.Lxb.LD.LD;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for a Pangle (bykv) video-preload internal (ad SDK, not served), with the members the bundled SDK code in this app calls: one preload task: bytes done (c), bytes wanted (d), its lock (o), its state (j). */
public class a_2 {
    public final AtomicLong c = new AtomicLong();
    public final AtomicLong d = new AtomicLong();
    public final Object o = new Object();
    public final AtomicInteger j = new AtomicInteger();
}
