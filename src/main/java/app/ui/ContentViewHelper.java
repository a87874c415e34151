/*
 * Starts a load-more on refreshView once scrolling settles at the bottom. AbsListView content
 * reports here directly, while ProxyConfig and ViewStateListener pass RecyclerView and XScrollView
 * states into onScrollStateChanged(int, boolean).
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.cydetro.bookreader.widget.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Watches the content view (child) of an XRefreshView: when scrolling settles at the bottom and
 * auto load-more is on (autoLoadTarget set), it starts a load-more.
 */
public final class ContentViewHelper implements AbsListView.OnScrollListener {
    public View child;
    public XRefreshView refreshView;
    public XRefreshView autoLoadTarget;
    public RecyclerView.LayoutManager layoutManagerCache;
    public BaseRecyclerAdapter baseAdapter;
    public RecyclerView.OnScrollListener onScrollListener;

    public BaseRecyclerAdapter findBaseAdapter(RecyclerView recyclerView) {
        return (BaseRecyclerAdapter) recyclerView.getAdapter();
    }

    public boolean canLoadMore() {
        // A load-more already running or a refresh in progress blocks a new one, so settling at
        // the bottom twice loads only once.
        return refreshView != null && refreshView.pullLoadEnable && !refreshView.refreshing && !refreshView.loadingMore;
    }

    public void startLoadMore() {
        refreshView.startLoadMore();
    }

    public void onScrollStateChanged(int state, boolean atBottom) {
        // State 0 is idle for both list kinds; autoLoadTarget only switches the feature on, and
        // the load itself goes to refreshView.
        if (state == 0 && atBottom && autoLoadTarget != null && canLoadMore()) {
            startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With an empty list the last visible position is -1, which equals count - 1 = -1, so it
        // counts as at the bottom.
        onScrollStateChanged(scrollState, view.getLastVisiblePosition() == view.getCount() - 1);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
