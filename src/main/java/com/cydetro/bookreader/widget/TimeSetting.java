package com.cydetro.bookreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * One figure of the me tab (layout item_time): a value with its unit (timeType) beside it and a
 * label (time) under it.
 */
public class TimeSetting extends LinearLayout {
    private final TextView valueView;
    private final TextView unitView;

    public TimeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_time, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeSet);
        valueView = findViewById(R.id.tvTimeValue);
        unitView = findViewById(R.id.tvTime);
        unitView.setText(a.getString(R.styleable.TimeSet_timeType));
        ((TextView) findViewById(R.id.tvDesc)).setText(a.getString(R.styleable.TimeSet_time));
        a.recycle();
    }

    public void setTimeValue(String value) {
        valueView.setText(value);
    }

    public void setTime(String unit) {
        unitView.setText(unit);
    }
}
