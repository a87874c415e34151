/*
 * Builds one settings row entirely in the constructor. It inflates item_set, reads the Setting
 * styleable once and applies icon, title, description, switch or arrow, and background before
 * recycling the array. After construction, only the description text and the switch's selected
 * state can change.
 */
package com.cydetro.bookreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

/**
 * One row of the me tab and the settings screen (layout item_set): icon, title, a description on
 * the right (or below it with below_desc) and either an arrow or, with showLeft, an on/off switch.
 */
public class ItemSetting extends LinearLayout {
    private final TextView descView;
    private final ImageView switchView;

    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_set, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Setting);
        ImageView iconView = findViewById(R.id.setimg);
        int icon = a.getResourceId(R.styleable.Setting_icon, 0);
        // A resource id of 0 means no icon attribute was given, so the icon view is set to GONE
        // rather than left as an empty image.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        TextView titleView = findViewById(R.id.settitle);
        titleView.setText(a.getString(R.styleable.Setting_text));
        if (a.hasValue(R.styleable.Setting_itemtitlecolor)) {
            titleView.setTextColor(a.getColor(R.styleable.Setting_itemtitlecolor, 0));
        }
        String below = a.getString(R.styleable.Setting_below_desc);
        // When below_desc is set, the text goes in the content view and the plain desc attribute
        // is ignored; otherwise desc goes in setdesc. The chosen view is kept in descView, so
        // later setDesc calls write to that view.
        descView = findViewById(below != null ? R.id.content : R.id.setdesc);
        descView.setText(below != null ? below : a.getString(R.styleable.Setting_desc));
        descView.setVisibility(View.VISIBLE);
        switchView = findViewById(R.id.setset);
        ImageView arrowView = findViewById(R.id.setarrow);
        boolean showSwitch = a.getBoolean(R.styleable.Setting_showLeft, false);
        // showLeft selects exactly one right-hand view: either the switch is shown and the arrow
        // is gone, or the reverse.
        switchView.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        arrowView.setVisibility(showSwitch ? View.GONE : View.VISIBLE);
        int arrow = a.getResourceId(R.styleable.Setting_iconRight, 0);
        if (arrow != 0) {
            arrowView.setImageResource(arrow);
        }
        int bg = a.getResourceId(R.styleable.Setting_itemBg, 0);
        if (bg != 0) {
            setBackgroundResource(bg);
        }
        // The TypedArray must not be read after it is recycled, so every attribute is read before
        // this line.
        a.recycle();
    }

    public void setDesc(int resId) {
        descView.setText(resId);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /** The switch shows on when selected. */
    public void setIvSelected(boolean selected) {
        switchView.setSelected(selected);
    }
}
