/*
 * Animation step for an XRefreshView's scroller. While the scroller runs, it moves the header by
 * the gap between the scroller position and the header offset, reposts itself for the next frame
 * and can start a pending load-more. Once the scroller finishes, it either clears the release
 * state or starts another scroll.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

import app.util.ScrollUtil;
import com.cydetro.bookreader.widget.refreshview.XRefreshView;

public final class FlingTask extends ScrollRunnable {
    public final XRefreshView refreshView;

    public FlingTask(XRefreshView xRefreshView) {
        this.refreshView = xRefreshView;
        this.syncListScroll = false;
    }

    @Override
    public final void run() {
        XRefreshView xRefreshView = this.refreshView;
        if (xRefreshView.scroller.computeScrollOffset()) {
            int offset = xRefreshView.headerState.offsetY;
            int currY = xRefreshView.scroller.getCurrY();
            // Example: header offset 40 and scroller at 30 give deltaY -10, which is passed to
            // moveBy.
            int deltaY = currY - offset;
            xRefreshView.moveBy(deltaY);
            int[] location = new int[2];
            xRefreshView.headerView.getLocationInWindow(location);
            // A load-more deferred until the header is back at 0 starts only once, since
            // pendingLoadMore is cleared before startLoadMore; if the helper cannot load more it
            // stays pending.
            if (xRefreshView.loadOnStop && xRefreshView.headerState.offsetY == 0 && xRefreshView.pendingLoadMore) {
                ContentViewHelper contentHelper = xRefreshView.contentHelper;
                if (contentHelper != null && contentHelper.canLoadMore()) {
                    xRefreshView.pendingLoadMore = false;
                    xRefreshView.contentHelper.startLoadMore();
                }
            }
            xRefreshView.post(this);
            // With syncListScroll set, a list child scrolls by the same delta as the header; other
            // child types are not scrolled.
            if (this.syncListScroll) {
                View view = xRefreshView.contentHelper.child;
                boolean isListView = view instanceof AbsListView;
                if (isListView) {
                    ((AbsListView) view).smoothScrollBy(deltaY, 0);
                    return;
                }
                return;
            }
            return;
        }
        // Scroller finished: at offset 0 the release and sync flags reset; otherwise, while
        // releasing and neither refreshing nor loading more, a scroll by -currY starts with a
        // duration from ScrollUtil.durationFor.
        int currY2 = xRefreshView.scroller.getCurrY();
        if (xRefreshView.headerState.offsetY == 0) {
            xRefreshView.releasing = false;
            this.syncListScroll = false;
            return;
        }
        if (xRefreshView.releasing) {
            boolean refreshing = xRefreshView.refreshing;
            if (!refreshing && !xRefreshView.loadingMore) {
                xRefreshView.startScroll(-currY2, ScrollUtil.durationFor(currY2, xRefreshView.getHeight()));
            }
        }
    }
}
