package com.facebook.internal;

import org.json.JSONArray;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the app settings fetched from the SDK's servers; g whether app links are set up automatically, j the event rules JSON, p the list of restricted event parameters. */
public class u {
    public boolean g;
    public String j;
    public JSONArray p;
}
