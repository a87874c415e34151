package com.chaychan.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the BottomBarLayout library's tab item (com.chaychan.library, not served): a
 * label with its icon above; both follow the selected state through their selectors.
 */
public class BottomBarItem extends AppCompatTextView {
    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // the library draws the icon at 24dp whatever the art's size
        Drawable icon = getCompoundDrawables()[1];
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        if (icon != null) icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }
}
