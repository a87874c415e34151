/*
 * Shows the pull-to-refresh header's look for one XRefreshViewState: setState is called with each
 * new state and decides which of the arrow, progress bar, ok mark and time line are visible, how
 * the arrow is turned, and which hint text appears. The five views are looked up once from the
 * inflated layout and stay public for other code to reach.
 */
package com.cydetro.bookreader.widget.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * Header of XRefreshView (layout xrefreshview_header): an arrow while pulling, a progress bar
 * while refreshing and an ok mark with the "loaded" hint when done.
 */
public class XRefreshViewHeader extends LinearLayout {
    public final ImageView arrowView;
    public final ImageView okView;
    public final View progressView;
    public final TextView hintView;
    public final TextView timeView;

    public XRefreshViewHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xrefreshview_header, this, true);
        arrowView = findViewById(R.id.xrefreshview_header_arrow);
        okView = findViewById(R.id.xrefreshview_header_ok);
        progressView = findViewById(R.id.xrefreshview_header_progressbar);
        hintView = findViewById(R.id.xrefreshview_header_hint_textview);
        timeView = findViewById(R.id.xrefreshview_header_time);
    }

    /**
     * NORMAL shows the arrow at 0 degrees with the time line; READY turns the arrow to 180;
     * REFRESHING swaps the arrow for the progress bar; COMPLETE shows only the ok mark and hint,
     * hiding both arrow and time. A null state throws NullPointerException at the switch.
     */
    public void setState(XRefreshViewState state) {
        boolean refreshing = state == XRefreshViewState.STATE_REFRESHING;
        boolean complete = state == XRefreshViewState.STATE_COMPLETE;
        arrowView.setVisibility(refreshing || complete ? View.GONE : View.VISIBLE);
        arrowView.setRotation(state == XRefreshViewState.STATE_READY ? 180 : 0);
        progressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        okView.setVisibility(complete ? View.VISIBLE : View.GONE);
        timeView.setVisibility(complete ? View.GONE : View.VISIBLE);
        switch (state) {
            case STATE_READY:
                hintView.setText(R.string.xrefreshview_header_hint_ready);
                break;
            case STATE_REFRESHING:
                hintView.setText(R.string.xrefreshview_header_hint_loading);
                break;
            case STATE_COMPLETE:
                hintView.setText(R.string.xrefreshview_header_hint_loaded);
                break;
            default:
                hintView.setText(R.string.xrefreshview_header_hint_normal);
                break;
        }
    }
}
