package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: the SDK's web dialog; cancel() is the dialog's own. */
public class Q_2 extends Dialog {
    public Q_2(Context context) {
        super(context);
    }
}
