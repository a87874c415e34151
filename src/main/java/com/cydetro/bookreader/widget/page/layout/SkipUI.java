/*
 * Inflates fl_chapter_choose and keeps its tip text, seek bar and four clickable views, routing
 * their events to shared listener classes that hold this view. The seek bar uses SeekBarListener
 * with code 1, and the two texts and two icon areas use ReaderNavClickListener with codes 0 to 3,
 * so each code must stay paired with its view if the layout changes. The PageListener is set
 * separately and starts null.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.click.SeekBarListener;
import app.click.ReaderNavClickListener;
import app.click.PageListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.cydetro.bookreader.R;

public class SkipUI extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    public TextView skipText;
    public TextView titleView;
    public TextView messageView;
    public AppCompatSeekBar seekBar;
    public View leftArea;
    public View rightArea;
    public PageListener listener;

    public SkipUI(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SkipUI(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkipUI(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context mContext) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.fl_chapter_choose, this);
        skipText = root.findViewById(R.id.tv_skip_tip);
        seekBar = root.findViewById(R.id.sb_chapter_progress);
        // titleView and messageView are bound to the previous- and next-chapter texts, and
        // leftArea and rightArea to the previous- and next-chapter icons.
        titleView = root.findViewById(R.id.tv_pre_chapter);
        leftArea = root.findViewById(R.id.iv_pre_chapter);
        rightArea = root.findViewById(R.id.iv_next_chapter);
        messageView = root.findViewById(R.id.tv_next_chapter);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        titleView.setOnClickListener(new ReaderNavClickListener(this, 0));
        messageView.setOnClickListener(new ReaderNavClickListener(this, 1));
        leftArea.setOnClickListener(new ReaderNavClickListener(this, 2));
        rightArea.setOnClickListener(new ReaderNavClickListener(this, 3));
    }

    /**
     * Returns the same seek bar typed as ProgressBar, for callers that only need its progress and
     * max.
     */
    public ProgressBar getCompatSeekBar() {
        return seekBar;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }
}
