/*
 * Debounced click listener that forwards each click on MainActivity's views to its click method,
 * with the base class dropping repeat taps that come too quickly.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainActivityClickListener extends DebouncingOnClickListener {
    public final int clickType;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int i) {
        super();
        this.clickType = i;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // All branches make the same call, so clickType only tells instances apart; click must use
        // the view to know what was tapped.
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
