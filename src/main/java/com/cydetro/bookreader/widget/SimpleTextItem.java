/*
 * Inflates a text and a check mark into a horizontal row, takes the text and an optional size from
 * the SimpleTextItem attributes, and starts unchecked. The checked flag is kept in a field, and
 * setChecked keeps that flag, the text's selected state and the mark's visibility in step.
 */
package com.cydetro.bookreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * One choice of the listen popups (voice, timer): a text with a check mark shown while checked.
 */
public class SimpleTextItem extends LinearLayout {
    private final TextView textView;
    private final ImageView checkView;
    private boolean checked;

    public SimpleTextItem(Context context) {
        // With null attributes, the styled attributes supply no text and no size, so the text
        // starts empty at its default size until setText is called.
        this(context, null);
    }

    public SimpleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_simple_text_item, this, true);
        textView = findViewById(R.id.text);
        checkView = findViewById(R.id.check);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextItem);
        textView.setText(a.getString(R.styleable.SimpleTextItem_sti_text));
        if (a.hasValue(R.styleable.SimpleTextItem_sti_text_size)) {
            // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX;
            // passing it as sp would scale it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SimpleTextItem_sti_text_size, 0f));
        }
        a.recycle();
        setChecked(false);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        textView.setSelected(checked);
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when the
        // check state changes.
        checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
