/*
 * Debounced click listener for MainChildFragment views. Butter Knife's base class filters rapid
 * repeated clicks before doClick runs, and doClick forwards the view to fragment.click.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainClickListener extends DebouncingOnClickListener {

    public final int id;

    public final MainChildFragment fragment;

    public MainClickListener(MainChildFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Ids 0 to 4 and any other value all make the same call, so the stored id does not change
        // what happens.
        switch (id) {
            case 0:
                fragment.click(view);
                break;
            case 1:
                fragment.click(view);
                break;
            case 2:
                fragment.click(view);
                break;
            case 3:
                fragment.click(view);
                break;
            case 4:
                fragment.click(view);
                break;
            default:
                fragment.click(view);
                break;
        }
    }
}
