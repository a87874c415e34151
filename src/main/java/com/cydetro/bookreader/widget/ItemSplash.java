package com.cydetro.bookreader.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A choice card of the first-launch guide (male / female); its selected state is its look. */
public class ItemSplash extends AppCompatTextView {
    public ItemSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
    }
}
