package com.cydetro.bookreader.widget.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * Footer of XRefreshView (layout xrefreshview_footer): a progress bar and "loading" while a
 * load-more runs, "pull up to load more" otherwise.
 */
public class XRefreshViewFooter extends LinearLayout {
    private final View progressView;
    private final TextView hintView;

    public XRefreshViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xrefreshview_footer, this, true);
        progressView = findViewById(R.id.xrefreshview_footer_progressbar);
        hintView = findViewById(R.id.xrefreshview_footer_hint_textview);
    }

    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? VISIBLE : GONE);
        hintView.setText(loading ? R.string.load_text : R.string.xrefreshview_footer_hint_normal);
    }
}
