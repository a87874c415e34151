/*
 * Sends a debounced click to SplashActivity.click and keeps the code it was built with. Every
 * branch of doClick, the default included, makes the same call, so clickId never changes which
 * method runs and click must tell views apart by id. DebouncingOnClickListener drops repeat clicks
 * that arrive before the main thread re-enables it.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SplashClickListener extends DebouncingOnClickListener {
    public final int clickId;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int clickId) {
        super();
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (clickId) {
            case 0:
                activity.click(v);
                break;
            case 1:
                activity.click(v);
                break;
            case 2:
                activity.click(v);
                break;
            case 3:
                activity.click(v);
                break;
            case 4:
                activity.click(v);
                break;
            default:
                activity.click(v);
                break;
        }
    }
}
