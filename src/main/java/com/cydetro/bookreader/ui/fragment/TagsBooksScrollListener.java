/*
 * Turns scroll callbacks into paging: on each downward scroll it compares the layout manager's
 * last visible position with its item count.
 */
package com.cydetro.bookreader.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks TagsBooksFragment for the next page when scrolling down within five rows of the end.
 */
public final class TagsBooksScrollListener extends RecyclerView.OnScrollListener {
    public final TagsBooksFragment fragment;
    public final LinearLayoutManager layoutManager;

    public TagsBooksScrollListener(TagsBooksFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // For example, with 30 items a downward scroll while position 25 or later is visible calls
        // loadMore. It fires again on every further scroll event in that zone, and with fewer than
        // 5 items any downward scroll qualifies.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 5) {
            fragment.loadMore();
        }
    }
}
