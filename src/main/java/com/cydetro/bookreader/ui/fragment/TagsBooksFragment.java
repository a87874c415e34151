/*
 * Shows a paged list of books for one tag through TagBooksPresenter, sorted by sortType and
 * filtered by genderIndex. initData and the retry click request the first page from offset 0, and
 * loadMore requests the next page from offset. The presenter answers through onBooksLoaded,
 * onEmpty or onLoadError, and each of these finishes the load-more footer before changing the
 * view.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.TagBooksAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.holder.BasePresenter;
import app.presenter.TagBooksPresenter;
import app.refresh.OnRefreshListener;
import app.util.AppUtils;
import app.view.TagsBooksView;

import java.util.ArrayList;

public class TagsBooksFragment extends BaseFragment<TagBooksPresenter> implements TagsBooksView, View.OnClickListener, OnRefreshListener {

    @BindView(R.id.stateful)
    StatefulLayout stateful;
    @BindView(R.id.tagRecycler)
    RecyclerView tagRecycler;

    @BindView(R.id.refreshLayout)
    NsRefreshLayout refreshLayout;

    public int genderIndex;
    /**
     * The owner sets these before initData. Together with offset and pageSize they form the whole
     * query for each page.
     */
    public String sortType = "hot";
    public String tag = "";
    public TagBooksAdapter adapter;

    public final ArrayList books = new ArrayList<>();
    public final int pageSize = 20;
    /**
     * Number of books loaded since the last reset, which is also the start of the next page.
     */
    public int offset = 0;

    @Override
    public final int getLayoutId() {
        return 2131427429;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new TagBooksPresenter(0);
    }

    @Override
    public final void initData() {
        stateful.showLoading();
        ((TagBooksPresenter) presenter).loadTagBooks(tag, genderIndex, sortType, 0, pageSize, false);
    }

    @Override
    public final void initView(View view) {
        adapter = new TagBooksAdapter();
        adapter.fragment = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        tagRecycler.setLayoutManager(linearLayoutManager);
        tagRecycler.setAdapter(adapter);
        tagRecycler.addOnScrollListener(new TagsBooksScrollListener(this, linearLayoutManager));
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    public final void loadMore() {
        ((TagBooksPresenter) presenter).loadTagBooks(tag, genderIndex, sortType, offset, pageSize, true);
    }

    public final void onLoadError() {
        refreshLayout.finishLoadmore();
        // The fragment is the retry listener, so its onClick reloads the first page.
        stateful.showError(this);
    }

    public final void stopRefresh() {
        refreshLayout.finishLoadmore();
    }

    public final void onEmpty() {
        refreshLayout.finishLoadmore();
        stateful.showEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example: genderIndex 1, tag T and sortType hot send TAB_F with T_hot, each time the
            // fragment becomes visible.
            AppUtils.trackEventWithOneParam("biaoqian_list_show", "TAB_" + (genderIndex == 0 ? "M" : "F"), tag + "_" + sortType);
        }
    }

    public final void onBooksLoaded(TagBookList bookList, boolean reset) {
        refreshLayout.finishLoadmore();
        // A null or empty page only shows a toast, and the list, offset and state stay as they
        // were.
        if (bookList == null) {
            CommonUtils.showToast(2131755451);
            return;
        }

        if (bookList.books == null || bookList.books.isEmpty()) {
            CommonUtils.showToast(2131755451);
            return;
        }

        // A reset drops earlier pages, so offset restarts from this page's size: 20 books give
        // offset 20, and a following page of 20 gives 40.
        if (reset) {
            offset = 0;
            books.clear();
            if (adapter.books != null) {
                adapter.books.clear();
            }
        }
        offset += bookList.books.size();
        books.addAll(bookList.books);

        if (books.isEmpty()) {
            stateful.showEmpty();
            return;
        }

        stateful.showContent();
        // The adapter is given this same list, so the notify covers both appended and reset
        // contents.
        adapter.books = books;
        adapter.notifyDataSetChanged();
        if (reset) {
            // Only a reset scrolls back to the top; appended pages keep the current scroll
            // position.
            tagRecycler.scrollToPosition(0);
        }
    }

    @OnClick(R.id.gototop)
    public void click(View view) {
        if (view.getId() == R.id.gototop) {
            if (tagRecycler != null) {
                tagRecycler.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.stButton) {
            // Retry shows the loading state and asks again from offset 0.
            stateful.showLoading();
            ((TagBooksPresenter) presenter).loadTagBooks(tag, genderIndex, sortType, 0, pageSize, false);
        }
    }
}
