/*
 * One debounced click listener class for five activities and two fragments: clickType picks the
 * type the target is cast to, and the tapped view is passed to that target's click method.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import com.cydetro.bookreader.ui.fragment.TagsBooksFragment;
import butterknife.internal.DebouncingOnClickListener;

public final class MultiActivityClickListener extends DebouncingOnClickListener {
    public final int clickType;
    public final Object target;

    /**
     * The target must match i: 0 RecoItemActivity, 1 SortBooksActivity, 2 TagBooksActivity, 3
     * TagsActivity, 4 WebActivity, 5 SortBooksFragment, and any other value TagsBooksFragment; a
     * mismatch throws ClassCastException on the first click.
     */
    public MultiActivityClickListener(Object target, int i) {
        super();
        this.clickType = i;
        this.target = target;
    }

    @Override  // DebouncingOnClickListener
    public final void doClick(View view) {
        switch(this.clickType) {
            case 0: {
                ((RecoItemActivity)this.target).click(view);
                return;
            }
            case 1: {
                ((SortBooksActivity)this.target).click(view);
                return;
            }
            case 2: {
                ((TagBooksActivity)this.target).click(view);
                return;
            }
            case 3: {
                ((TagsActivity)this.target).click(view);
                return;
            }
            case 4: {
                ((WebActivity)this.target).click(view);
                return;
            }
            case 5: {
                ((SortBooksFragment)this.target).click(view);
                return;
            }
            default: {
                ((TagsBooksFragment)this.target).click(view);
            }
        }
    }
}
