/*
 * Inflates fl_read_guide into this view and sends clicks on its iv_know_it view to a
 * ClickDispatcher that holds this view with code 0. The ReadGuideListener is stored separately
 * through setListener and starts null.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.click.ClickDispatcher;
import app.click.ReadGuideListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cydetro.bookreader.R;

public class ReadGuideUI extends FrameLayout {

    public View guideView;
    public ReadGuideListener listener;

    public ReadGuideUI(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ReadGuideUI(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadGuideUI(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.fl_read_guide, this);
        guideView = root.findViewById(R.id.iv_know_it);
        guideView.setOnClickListener(new ClickDispatcher(this, 0));
    }

    public void setListener(ReadGuideListener listener) {
        this.listener = listener;
    }
}
