/*
 * Pages search results by asking the search presenter for more results for the activity's current
 * keyword once a downward scroll nears the end of the list.
 */
package com.cydetro.bookreader.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.SearchPresenter;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchBookActivity activity;
    public final LinearLayoutManager layoutManager;

    public SearchScrollListener(SearchBookActivity searchBookActivity, LinearLayoutManager linearLayoutManager) {
        super();
        this.activity = searchBookActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page when scrolling down near the end of the list
        if(this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 5 && dy > 0) {
            int n = SearchBookActivity.DEFAULT_TYPE;
            // Skipping while loading stops every scroll event near the end from starting another
            // request.
            if(!((SearchPresenter)activity.presenter).loading) {
                ((SearchPresenter)activity.presenter).search(activity.keyword, false);
            }
        }
    }
}
