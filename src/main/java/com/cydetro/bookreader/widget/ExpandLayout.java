package com.cydetro.bookreader.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

import app.ui.GlobalLayoutListener;

/**
 * Text shown in DEFAULT_LINES lines with an "expand" row under it when it is longer; tapping the
 * row shows the whole text and turns it into "collapse". The line count needs the view's width, so
 * setContent waits for the first layout (GlobalLayoutListener kind 3) when the width is not known
 * yet.
 */
public class ExpandLayout extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_LINES = 3;

    public int viewWidth;
    public String contentText;
    public GlobalLayoutListener globalLayoutListener;
    public boolean expanded;

    private final TextView contentView;
    private final View expandRow;
    private final TextView expandText;
    private final ImageView expandIcon;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_expand, this, true);
        contentView = findViewById(R.id.expand_content_tv);
        expandRow = findViewById(R.id.expand_ll);
        expandText = findViewById(R.id.expand_tv);
        expandIcon = findViewById(R.id.expand_iv);
        expandRow.setOnClickListener(this);
    }

    public void setContent(String text) {
        contentText = text;
        contentView.setText(text);
        if (viewWidth > 0) {
            setupContent(viewWidth);
        } else {
            globalLayoutListener = new GlobalLayoutListener(this, 3);
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /** Shows the expand row only when the text needs more than DEFAULT_LINES lines at this width. */
    public void setupContent(int width) {
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        int lines = textWidth <= 0 ? 0 : new StaticLayout(contentText, contentView.getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
        expandRow.setVisibility(lines > DEFAULT_LINES ? VISIBLE : GONE);
        apply();
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        apply();
    }

    private void apply() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : DEFAULT_LINES);
        expandText.setText(expanded ? R.string.collapse : R.string.expand);
        expandIcon.setRotation(expanded ? 180 : 0);
    }
}
