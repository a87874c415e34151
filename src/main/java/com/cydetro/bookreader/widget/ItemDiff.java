package com.cydetro.bookreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * One counter of the book detail screen (layout item_diff): a value with its unit beside it and a
 * label under it; the label is the view's android:tag.
 */
public class ItemDiff extends LinearLayout {
    private final TextView countView;
    private final TextView wordsView;

    public ItemDiff(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_diff, this);
        countView = findViewById(R.id.tvCountValue);
        wordsView = findViewById(R.id.tvWords);
        ((TextView) findViewById(R.id.tvDesc)).setText(getTag() == null ? "" : getTag().toString());
    }

    public void setCountValue(String value) {
        countView.setText(value);
    }

    public void setRightWords(String words) {
        wordsView.setText(words);
    }
}
