/*
 * Debounced click listener that passes each tapped view on the search screen to
 * SearchBookActivity.click.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchBookClickListener extends DebouncingOnClickListener {
    public final int clickType;
    public final SearchBookActivity activity;

    public SearchBookClickListener(SearchBookActivity searchBookActivity, int i) {
        super();
        this.clickType = i;
        this.activity = searchBookActivity;
    }

    @Override
    public final void doClick(View view) {
        // The three branches are identical, so clickType has no effect on what runs; click must
        // decide from the view itself.
        switch(this.clickType) {
            case 0: {
                activity.click(view);
                return;
            }
            case 1: {
                activity.click(view);
                return;
            }
            default: {
                activity.click(view);
            }
        }
    }
}
