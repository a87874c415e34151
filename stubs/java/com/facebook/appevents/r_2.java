package com.facebook.appevents;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the purchase details of an in-app purchase event. */
public class r_2 {
}
