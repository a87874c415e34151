/*
 * Debounced click handler for DoneActivity: it keeps the view index it was built with, yet index
 * 0, index 1 and any other value all pass the clicked view to the activity's onClick.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
    public final int viewId;
    public final DoneActivity activity;

    public DoneClickListener(DoneActivity activity, int viewId) {
        this.viewId = viewId;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (viewId) {
            case 0:
            case 1:
            default:
                activity.onClick(v);
                break;
        }
    }
}
