package com.facebook.appevents.cloudbridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the conversions-API queue: codes that end a send (a), codes worth a retry (b), the queue (b()), attempts (e). */
public final class l_2 {
    public static final Set<Integer> a = new HashSet<>();
    public static final Set<Integer> b = new HashSet<>();
    public static int e;
    private static final List<Map<String, Object>> queue = new ArrayList<>();

    private l_2() {}

    public static List<Map<String, Object>> b() {
        return queue;
    }
}
