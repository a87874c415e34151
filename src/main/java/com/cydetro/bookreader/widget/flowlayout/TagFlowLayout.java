/*
 * Builds one child view per adapter tag and lays the children out in rows from left to right. It
 * registers itself as the adapter's change listener, so each onChanged rebuilds every child.
 * onMeasure and onLayout walk the children the same way, using measured width plus margins and
 * skipping GONE children. The layout-params overrides make every child carry MarginLayoutParams,
 * which both passes cast to.
 */
package com.cydetro.bookreader.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import tagflow.DataChangeListener;
import tagflow.TagAdapter;
import tagflow.TagClickListener;

/**
 * Lays its adapter's tag views out in rows, wrapping to a new row when one is full. Tags in the
 * adapter's selectedPositions are shown selected.
 */
public class TagFlowLayout extends ViewGroup implements DataChangeListener {
    /**
     * This set is refilled on each reload with the views whose index is in the adapter's
     * selectedPositions.
     */
    public final HashSet<View> selectedViews = new HashSet<>();
    private TagAdapter adapter;
    private TagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Setting the adapter's dataChangeListener makes later data changes call onChanged here,
        // so the tags rebuild.
        adapter.dataChangeListener = this;
        reloadTags();
    }

    public void setOnTagClickListener(TagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        reloadTags();
    }

    public void reloadTags() {
        // Old children and selections are cleared first, so a rebuild never adds a tag twice. A
        // null adapter or tag list leaves the layout empty.
        removeAllViews();
        selectedViews.clear();
        if (adapter == null || adapter.tags == null) return;
        for (int i = 0; i < adapter.tags.size(); i++) {
            View view = adapter.getTagView(this, adapter.tags.get(i));
            // The click reports the tag's index in adapter.tags at build time, so a reload is
            // needed after the list changes.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(position);
            });
            if (adapter.selectedPositions.contains(i)) {
                view.setSelected(true);
                selectedViews.add(view);
            }
            addView(view);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false here makes the framework convert other params, which keeps the
        // MarginLayoutParams casts in measure and layout valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable row width excludes padding, and tag widths include their margins.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every tag stays on a single row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a tag wider than the row on its own row rather than leaving an
            // empty one. For example, with maxWidth 300 and tags 120, 120 and 100, the third tag
            // wraps at x = 240, and width ends at 240.
            if (bounded && x + w > maxWidth && x > 0) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is still open after the loop, so its height is added here.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is measured from this view's own left edge, because children are laid out in
        // local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x starts at the left padding, so that padding marks the start of a row here.
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Each child sits inside its margins, while x and y advance by the full width and
            // height including margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
