/*
 * Debounced click listener for ConfigFragment views. The base class drops rapid repeated clicks,
 * then doClick passes the clicked view to fragment.click.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfigClickListener extends DebouncingOnClickListener {

    public final int id;

    public final ConfigFragment fragment;

    public ConfigClickListener(ConfigFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Every id value, including ones not listed, reaches the same click(view) call, so the
        // fragment has to tell views apart by the view itself.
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
            default:
                fragment.click(view);
                break;
        }
    }
}
