/*
 * Passes each scroll change of a NestedScrollView on to a single ScrollListener as the new top
 * offset. Until setScrollListener is called, scrolls are handled only by the base class.
 */
package com.cydetro.bookreader.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import listener.ScrollListener;

/**
 * A NestedScrollView that reports its vertical offset on every scroll.
 */
public class CustomScrollview extends NestedScrollView {
    private ScrollListener scrollListener;

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only t, the new vertical position in pixels, is passed on; the horizontal and old
        // positions are dropped.
        if (scrollListener != null) scrollListener.onOffsetChanged(t);
    }
}
