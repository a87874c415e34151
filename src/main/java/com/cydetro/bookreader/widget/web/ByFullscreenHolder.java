package com.cydetro.bookreader.widget.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Black full-window holder for a page's full-screen video; it keeps touches from the page. */
public class ByFullscreenHolder extends FrameLayout {
    public ByFullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
