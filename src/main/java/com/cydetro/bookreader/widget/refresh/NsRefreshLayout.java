package com.cydetro.bookreader.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydetro.bookreader.R;

import app.refresh.OnRefreshListener;
import app.tasks.BackgroundTask;

/**
 * Wraps one scrolling child (contentView). Pulling it up past its end reveals the load hint
 * (headerView); letting go far enough asks the listener for more, until finishLoadmore is called.
 * With autoLoadEnabled, a list that ends on screen asks for more by itself (BackgroundTask 5).
 */
public class NsRefreshLayout extends FrameLayout {
    public static final int IDLE = 0, PULLING = 1, LOADING = 2;
    public int status = IDLE;
    public TextView headerView;
    public View contentView;
    /** True from the start of a load until finishLoadmore. */
    public boolean refreshing;
    public boolean loadMoreEnabled = true;
    public boolean autoLoadEnabled;
    /** 1 while the load is a load-more. */
    public int refreshType;
    private OnRefreshListener listener;
    private final int touchSlop;
    private float downY;

    public NsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        headerView.setPadding(0, pad, 0, pad);
        headerView.setText(R.string.default_pull_load_text);
        headerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshLayoutListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** Ends a load (or a pull) and puts the child back. */
    public void finishLoadmore() {
        status = IDLE;
        refreshing = false;
        resetHeader(headerView.getMeasuredHeight());
        post(new BackgroundTask(this, 5));
    }

    /** Shows the load hint with the child moved up by offset, and asks the listener for more. */
    public void startRefresh(int offset) {
        status = LOADING;
        refreshing = true;
        refreshType = 1;
        headerView.setVisibility(VISIBLE);
        headerView.setTranslationY(0);
        headerView.setText(R.string.load_text);
        contentView.setTranslationY(-offset);
        if (listener != null) listener.loadMore();
    }

    /** Moves the child back to rest and the hint down by offset, out of sight. */
    public void resetHeader(int offset) {
        contentView.setTranslationY(0);
        headerView.setTranslationY(offset);
        headerView.setVisibility(GONE);
        headerView.setText(R.string.default_pull_load_text);
    }

    private boolean canPull() {
        return loadMoreEnabled && listener != null && !refreshing && contentView != null && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return downY - ev.getY() > touchSlop && canPull();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = Math.max(headerView.getHeight(), 1);
        float pull = Math.min(Math.max((downY - ev.getY()) / 2, 0), height * 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull();
            case MotionEvent.ACTION_MOVE:
                status = PULLING;
                headerView.setVisibility(VISIBLE);
                headerView.setTranslationY(0);
                headerView.setText(pull >= height ? R.string.release_to_load : R.string.default_pull_load_text);
                contentView.setTranslationY(-pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == PULLING && pull >= height) {
                    startRefresh(height);
                } else {
                    finishLoadmore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
