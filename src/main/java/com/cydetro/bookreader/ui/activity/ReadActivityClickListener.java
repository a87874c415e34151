/*
 * Debounced click listener that hands each tapped view to ReadActivity.click, with the base class
 * dropping taps that repeat too quickly.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReadActivityClickListener extends DebouncingOnClickListener {
    public final int clickType;
    public final ReadActivity activity;

    public ReadActivityClickListener(ReadActivity readActivity, int i) {
        super();
        this.clickType = i;
        this.activity = readActivity;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // Every clickType reaches the same call; the type only distinguishes instances, and click
        // has to tell controls apart by the view.
        switch(this.clickType) {
            case 0: {
                activity.click(view);
                return;
            }
            case 1: {
                activity.click(view);
                return;
            }
            case 2: {
                activity.click(view);
                return;
            }
            default: {
                activity.click(view);
            }
        }
    }
}
