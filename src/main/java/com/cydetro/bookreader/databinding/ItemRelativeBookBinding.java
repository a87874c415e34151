/*
 * Keeps the category text, cover image and title text of one related-book row together with its
 * ConstraintLayout root. The constructor only stores the four views, and getRoot returns that root
 * for the adapter to use.
 */
package com.cydetro.bookreader.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_relative_book (a related book row of the detail screen), looked up by
 * RelativeAdapter.
 */
public final class ItemRelativeBookBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvCategory;
    public final ImageView ivCover;
    public final TextView tvTitle;

    public ItemRelativeBookBinding(ConstraintLayout rootView, TextView tvCategory, ImageView ivCover, TextView tvTitle) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
