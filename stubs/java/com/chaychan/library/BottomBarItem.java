package com.chaychan.library;

import android.content.Context;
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
    }
}
