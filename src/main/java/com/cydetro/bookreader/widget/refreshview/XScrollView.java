package com.cydetro.bookreader.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.listener.ViewStateListener;

/**
 * ScrollView content for XRefreshView: knows whether it is at its bottom; scrollListener is set
 * by XRefreshView's setup, scrollHelper by the owner.
 */
public class XScrollView extends ScrollView {
    public Object scrollListener;
    public ViewStateListener scrollHelper;
    public int lastScrollY;
    public boolean touching;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isBottom() {
        return !canScrollVertically(1);
    }
}
