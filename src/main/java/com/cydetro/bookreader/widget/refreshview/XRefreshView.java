package com.cydetro.bookreader.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.tasks.BackgroundTask;
import app.ui.ContentViewHelper;
import app.ui.DelayedTask;
import app.ui.FlingTask;
import app.ui.GlobalLayoutListener;
import app.ui.RefreshListener;
import app.ui.ScrollViewHolder;

/**
 * Pull-to-refresh container: a header above one content view (child 1) and a footer below it.
 * Pulling the content down while it is at its top moves the header in (headerState.offsetY);
 * releasing past the header's height starts a refresh and calls the listener's onRefresh, else the
 * header scrolls back (FlingTask). stopRefresh shows the finished state, and after resetDelay the
 * header hides again (BackgroundTask kind 6 clears the refresh). The first layout pass sets up the
 * content view and footer (GlobalLayoutListener kind 0).
 */
public class XRefreshView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;

    /** How far the header is pulled in, in pixels. */
    public static final class HeaderState {
        public int offsetY;
    }

    public final XRefreshViewHeader headerView;
    public XRefreshViewFooter footerView;
    public final ContentViewHelper contentHelper = new ContentViewHelper();
    public final HeaderState headerState = new HeaderState();
    public final Scroller scroller;
    public final List<ScrollViewHolder> scrollViewHolders = new ArrayList<>();
    public XRefreshViewState state = XRefreshViewState.STATE_NORMAL;
    public boolean refreshing;
    public boolean refreshStopped;
    public boolean loadingMore;
    public boolean pendingLoadMore;
    public boolean releasing;
    public boolean loadOnStop;
    public boolean pullLoadEnable = true;
    public boolean autoLoadMore;
    public boolean fixedView;
    public boolean fixHeight;
    public boolean layoutDone;
    public boolean refreshRequested;
    public boolean loadRequested;
    public int headMoveLargestDistance;
    public int pendingState;
    public long resetDelay = 1000L;
    public long lastRefreshTime;

    private RefreshListener listener;
    private final int touchSlop;
    private int headerHeight;
    private float lastY;
    private boolean dragging;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        headerView = new XRefreshViewHeader(context);
        headerView.setState(XRefreshViewState.STATE_NORMAL);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footerView != null) {
            footerView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void setXRefreshViewListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** The header may not be pulled further than this (0 = no limit). */
    public void setHeadMoveLargestDistence(int distance) {
        headMoveLargestDistance = distance;
    }

    /** Runs the refresh or load-more asked for before the first layout. */
    public void applyRequests() {
        if (refreshRequested) {
            refreshRequested = false;
            startRefresh();
        }
        if (loadRequested) {
            loadRequested = false;
            startLoadMore();
        }
    }

    /** Puts the footer under the content view. */
    public void attachFooter() {
        if (footerView.getParent() == null) {
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footerView.setVisibility(pullLoadEnable ? VISIBLE : GONE);
    }

    /** State 1 (kept until layout) hides the footer. */
    public void applyPendingState(boolean hideFooter) {
        footerView.setVisibility(hideFooter ? GONE : VISIBLE);
    }

    public void removeViewTreeObserver(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /** Shows the header in its refreshing state and asks the listener to refresh. */
    public void startRefresh() {
        if (!layoutDone) {
            refreshRequested = true;
            return;
        }
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshStopped = false;
        setState(XRefreshViewState.STATE_REFRESHING);
        moveHeaderTo(headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Shows the header's completed state, then resets it after resetDelay. */
    public void stopRefresh() {
        if (refreshing) {
            refreshStopped = true;
            setState(XRefreshViewState.STATE_COMPLETE);
            postDelayed(() -> {
                new BackgroundTask(this, 6).run();
                setState(XRefreshViewState.STATE_NORMAL);
                new DelayedTask(DEFAULT_STATE, 0, this).run();
            }, resetDelay);
        }
    }

    public void startLoadMore() {
        pendingLoadMore = false;
        if (pullLoadEnable && listener != null) {
            loadingMore = true;
            footerView.setLoading(true);
            listener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setLoading(false);
    }

    public void moveHeaderTo(int offsetY) {
        moveBy(offsetY - headerState.offsetY);
    }

    public void moveBy(int deltaY) {
        int offset = Math.max(0, headerState.offsetY + deltaY);
        if (headMoveLargestDistance > 0) {
            offset = Math.min(offset, headMoveLargestDistance);
        }
        headerState.offsetY = offset;
        requestLayout();
    }

    /** Scrolls the header by dy over duration ms, one FlingTask step per frame. */
    public void startScroll(int dy, int duration) {
        scroller.startScroll(0, headerState.offsetY, 0, dy, duration);
        post(new FlingTask(this));
    }

    private void setState(XRefreshViewState state) {
        this.state = state;
        headerView.setState(state);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        ((LayoutParams) headerView.getLayoutParams()).topMargin = headerState.offsetY - headerHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - lastY > touchSlop && contentAtTop()) {
            lastY = ev.getY();
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's travel moves the header, so the pull feels damped.
                moveBy((int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                setState(headerState.offsetY >= headerHeight ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                releasing = true;
                if (headerHeight > 0 && headerState.offsetY >= headerHeight) {
                    startRefresh();
                } else {
                    startScroll(-headerState.offsetY, 300);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
