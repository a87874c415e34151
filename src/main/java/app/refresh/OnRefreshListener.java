package app.refresh;

/**
 * NsRefreshLayout's listener: the list was pulled up at its end and wants the next page.
 */
public interface OnRefreshListener {
    void loadMore();
}
