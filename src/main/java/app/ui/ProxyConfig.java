package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView scroll listener of an XRefreshView content view; hands settled scrolls to the
 * ContentViewHelper.
 */
public final class ProxyConfig extends RecyclerView.OnScrollListener {
    public final ContentViewHelper helper;

    public ProxyConfig(ContentViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        helper.onScrollStateChanged(newState, !recyclerView.canScrollVertically(1));
    }
}
