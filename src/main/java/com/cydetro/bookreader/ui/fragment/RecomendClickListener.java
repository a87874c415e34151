package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The five rank-type tabs of RecomendChildFragment; index is the tab's place, type1 to type5, and
 * every tab goes to the fragment's click method.
 */
public final class RecomendClickListener extends DebouncingOnClickListener {
    public final int index;
    public final RecomendChildFragment fragment;

    public RecomendClickListener(RecomendChildFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        fragment.click(view);
    }
}
