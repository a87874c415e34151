/*
 * Sends a debounced click to XQActivity.click and holds the code it was built with. All branches
 * of doClick make the same call, so click must tell views apart by their id.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class XQClickListener extends DebouncingOnClickListener {
    public final int clickId;

    public final XQActivity activity;

    public XQClickListener(XQActivity activity, int clickId) {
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
            default:
                activity.click(v);
                break;
        }
    }
}
