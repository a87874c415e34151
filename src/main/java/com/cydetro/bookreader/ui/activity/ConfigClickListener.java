/*
 * Debounced click handler for ConfigActivity views: it keeps the view index it was created with,
 * but every index, including values outside 0 to 3, passes the clicked view to the activity's
 * click method.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfigClickListener extends DebouncingOnClickListener {
    public final int viewId;
    public final ConfigActivity activity;

    public ConfigClickListener(ConfigActivity activity, int viewId) {
        this.viewId = viewId;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (viewId) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                activity.click(v);
                break;
        }
    }
}
