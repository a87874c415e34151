package app.ui;

/**
 * Callbacks of XRefreshView: onRefresh when the header is released past its height (or the
 * refresh is started in code), onLoadMore when a pending load-more starts.
 */
public interface RefreshListener {
    void onRefresh();

    default void onLoadMore() {
    }
}
