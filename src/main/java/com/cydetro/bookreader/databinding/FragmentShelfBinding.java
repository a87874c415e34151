/*
 * Holds the views of one inflated shelf screen as final fields and returns the LinearLayout root
 * from getRoot. The constructor takes seven views; popupAnchor is not passed in but is filled from
 * the more button.
 */
package com.cydetro.bookreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_shelf, looked up by ShelfFragment.initView. The "more" popup is anchored at
 * the more button.
 */
public final class FragmentShelfBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView more;
    public final ImageView refresh;
    public final View statusBar;
    public final TabLayout tablayout;
    public final TextView title;
    public final ViewPager2 pager;
    public final View popupAnchor;

    public FragmentShelfBinding(LinearLayout rootView, ImageView more, ImageView refresh, View statusBar,
                                TabLayout tablayout, TextView title, ViewPager2 pager) {
        this.rootView = rootView;
        this.more = more;
        this.refresh = refresh;
        this.statusBar = statusBar;
        this.tablayout = tablayout;
        this.title = title;
        this.pager = pager;
        // popupAnchor and more are the same ImageView, so moving or hiding the more button also
        // moves or hides whatever is anchored to popupAnchor.
        this.popupAnchor = more;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
