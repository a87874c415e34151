package com.facebook;

/** Stand-in for a Facebook SDK internal (analytics/login SDK, not served), with the members the bundled SDK code in this app calls: the response of one graph request. */
public class x_2 {
}
