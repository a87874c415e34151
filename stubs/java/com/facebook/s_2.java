package com.facebook;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the callback of one graph request. */
public interface s_2 {
    void a(x_2 response);
}
