package com.facebook;

import java.util.ArrayList;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: a batch of graph requests and its token refreshes (d). */
public class w_2 {
    public final ArrayList<d_2> d = new ArrayList<>();
}
