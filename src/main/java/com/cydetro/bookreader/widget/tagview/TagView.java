/*
 * Lays out tag pills in rows that wrap at the view's width. layoutTags turns each TagItem in items
 * into a styled TextView from tagview_item with its own rounded background. onMeasure and onLayout
 * then place the children left to right, starting a new row when the next one would overflow.
 * refresh rebuilds the pills only once initialized is true.
 */
package com.cydetro.bookreader.widget.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetro.bookreader.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.GlobalLayoutListener;
import app.ui.listener.TabClickHandler;
import tag.TagItem;
import tagflow.TagClickListener;

/**
 * Tags as pills that wrap onto new lines. The pills are built after the first layout pass
 * (GlobalLayoutListener kind 1) and again on each refresh; a tap goes to TabClickHandler kind 1,
 * which reads onTagClickListener.
 */
public class TagView extends ViewGroup {
    public List<TagItem> items = new ArrayList<>();
    public TagClickListener onTagClickListener;
    public boolean initialized;
    private final int spacing;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8 dp gap in pixels, used both between pills in a row and between rows.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));
    }

    public void setOnTagClickListener(TagClickListener listener) {
        onTagClickListener = listener;
    }

    public void refresh() {
        if (initialized) {
            layoutTags();
        }
    }

    public void layoutTags() {
        // Old pills are dropped first, so repeated calls never duplicate tags; an empty items list
        // leaves no children.
        removeAllViews();
        for (TagItem item : items) {
            TextView tagText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tagview_item, this, false);
            tagText.setText(item.name);
            tagText.setTextColor(item.textColor);
            // setTextSize(float) takes sp units, and setStroke below draws a 1 px border.
            tagText.setTextSize(item.textSize);
            GradientDrawable background = new GradientDrawable();
            background.setColor(item.bgColor);
            background.setStroke(1, item.strokeColor);
            background.setCornerRadius(item.radius);
            tagText.setBackground(background);
            tagText.setOnClickListener(new TabClickHandler(this, item, 1));
            addView(tagText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A pill that would cross the right edge starts a new row unless it is first in its
            // row, so a pill wider than the view still gets a row of its own. With width 300,
            // spacing 24 and pills of 150, 120 and 50, x becomes 174 and then 318, and the third
            // pill wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width is always the full spec size; height is the rows plus padding, limited by the
        // height spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This uses the same wrap rule as onMeasure, shifted by paddingLeft, so rows break at
            // the same pills the measure pass counted; change the two together.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
