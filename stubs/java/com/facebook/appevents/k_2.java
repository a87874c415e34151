package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the internal event logger; events go to the SDK's servers, which are not reached. */
public class k_2 {
    public final Context context;
    public final String applicationId;

    public k_2(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void d(Bundle parameters, String eventName) {}

    public void g(Bundle parameters, String eventName) {}
}
