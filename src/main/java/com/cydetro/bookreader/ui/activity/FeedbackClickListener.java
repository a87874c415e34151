/*
 * Debounced click handler for FeedbackActivity: it keeps the view index it was built with, yet
 * index 0 and any other value both pass the clicked view to the activity's onClick.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FeedbackClickListener extends DebouncingOnClickListener {
    public final int viewId;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int viewId) {
        this.viewId = viewId;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (viewId) {
            case 0:
            default:
                activity.onClick(v);
                break;
        }
    }
}
