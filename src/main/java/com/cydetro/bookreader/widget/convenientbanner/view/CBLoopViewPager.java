/*
 * Adds only the inflation constructor to RecyclerView, so a banner layout can declare this class
 * by name.
 */
package com.cydetro.bookreader.widget.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal page list inside a ConvenientBanner.
 */
public class CBLoopViewPager extends RecyclerView {
    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
