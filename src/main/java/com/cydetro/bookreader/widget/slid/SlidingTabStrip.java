package com.cydetro.bookreader.widget.slid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cydetro.bookreader.R;

/**
 * The row of tab views of a SlidingTabLayout, with an indicator line under the tab at
 * scrollPosition, moved scrollOffset of the way to the next one while the pager is dragged.
 */
public class SlidingTabStrip extends LinearLayout {
    public int scrollPosition;
    public float scrollOffset;
    private boolean tabSelected;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /** Marks the tab at position as the selected one. */
    public void setSelectedPosition(int position) {
        scrollPosition = position;
        scrollOffset = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    /** While a tab is being selected the indicator stays under it instead of following drags. */
    public void setTabSelected(boolean selected) {
        tabSelected = selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || scrollPosition >= getChildCount()) return;
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft(), right = tab.getRight();
        if (!tabSelected && scrollOffset > 0f && scrollPosition < getChildCount() - 1) {
            View next = getChildAt(scrollPosition + 1);
            left += scrollOffset * (next.getLeft() - left);
            right += scrollOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
