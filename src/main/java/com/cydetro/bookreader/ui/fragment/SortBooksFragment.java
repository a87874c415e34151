/*
 * Shows one category's books as a paged list under a header row of subcategory tags. Loading runs
 * in two steps through SortPresenter. initData fetches the category list, and onSortListLoaded
 * builds the tag header for the current category and gender and requests the first page.
 * onBooksLoaded then appends each page and advances offset. loadMore, selectSub and the retry
 * click send further requests built from the shared fields sortType, category, subCategory and
 * genderIndex. The outer stateful layout covers the category load and statefulBooks covers the
 * book list.
 */
package com.cydetro.bookreader.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.SortBooksAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.SortList;
import com.cydetro.bookreader.bean.Sorts;
import com.cydetro.bookreader.bean.TagBook;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.click.ClickDispatcher;
import app.holder.BasePresenter;
import app.presenter.SortPresenter;
import app.refresh.OnRefreshListener;
import app.util.AppUtils;
import views.SortBooksView;

import java.util.ArrayList;

public class SortBooksFragment extends BaseFragment<SortPresenter> implements SortBooksView, View.OnClickListener, OnRefreshListener {

    @BindView(R.id.stateful)
    StatefulLayout stateful;
    @BindView(R.id.statefulBooks)
    StatefulLayout statefulBooks;
    @BindView(R.id.tagRecycler)
    RecyclerView labelRecycler;

    @BindView(R.id.refreshLayout)
    NsRefreshLayout refreshLayout;

    /**
     * These are set by the owner before loading. genderIndex 0 picks the male category list and
     * the M tab label, and any other value picks the female ones.
     */
    public int genderIndex;
    public String category;
    public String sortType = "update";
    public String subCategory = "";
    /**
     * subLabel is used only for tracking, while subCategory is what the presenter receives.
     */
    public String subLabel = "全部";

    public SortBooksAdapter adapter;
    /**
     * subTags holds the header's tag strings. books is the list handed to the adapter, with
     * headerTag as its first row after a reset.
     */
    public final ArrayList subTags = new ArrayList<>();
    public final ArrayList books = new ArrayList<>();
    public final int pageSize = 20;
    /**
     * Count of book items loaded so far and the start of the next page. The header row is not
     * counted.
     */
    public int offset = 0;
    public TagBook headerTag;

    @Override
    public final int getLayoutId() {
        return 2131427428;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SortPresenter(0);
    }

    @Override
    public final void initData() {
        stateful.showLoading();
        ((SortPresenter) presenter).loadSortList();
    }

    @Override
    public final void initView(View view) {
        adapter = new SortBooksAdapter();
        adapter.viewType = 1;
        adapter.fragment = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        labelRecycler.setLayoutManager(linearLayoutManager);
        labelRecycler.setAdapter(adapter);
        labelRecycler.addOnScrollListener(new SortBooksScrollListener(this, linearLayoutManager));
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    public final void loadMore() {
        // No request is sent while the presenter reports a load in progress, so repeated scroll
        // triggers do not fetch the same offset twice. Only this call passes true as the fourth
        // argument.
        if (!((SortPresenter) presenter).loading) {
            ((SortPresenter) presenter).loadSortBooks(sortType, category, subCategory, true, genderIndex, offset, pageSize);
        }
    }

    public final void stopRefresh() {
        refreshLayout.finishLoadmore();
    }

    public final void reportTabShow() {
        // Example: genderIndex 0, category C, sortType update and subLabel S send TAB_M with
        // C_update_S.
        AppUtils.trackEventWithOneParam("fenlei_list_show", "TAB_" + (genderIndex == 0 ? "M" : "F"), category + "_" + sortType + "_" + subLabel);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tab view is reported again each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            reportTabShow();
        }
    }

    public final void onBooksLoaded(TagBookList bookList, boolean reset) {
        // The load-more footer is finished first, so it stops even when the page turns out to be
        // unusable.
        refreshLayout.finishLoadmore();
        if (bookList == null) {
            CommonUtils.showToast(2131755451);
            return;
        }

        // A null or empty page only shows a toast. The current list, offset and displayed state
        // stay as they were.
        if (bookList.books == null || bookList.books.isEmpty()) {
            CommonUtils.showToast(2131755451);
            return;
        }

        // A reset restarts paging: offset and both lists are cleared, and the header row goes back
        // to the top once it has been built.
        if (reset) {
            offset = 0;
            books.clear();
            if (adapter.books != null) {
                adapter.books.clear();
            }
            if (headerTag != null) {
                books.add(headerTag);
            }
        }
        // Example: a reset page of 20 books gives offset 20 and 21 rows including the header, and
        // a following page of 20 gives offset 40.
        offset += bookList.books.size();
        books.addAll(bookList.books);

        if (books.isEmpty()) {
            statefulBooks.showEmpty();
            return;
        }

        statefulBooks.showContent();
        // The adapter is given this same list object, so later changes to books appear after the
        // next notify.
        adapter.books = books;
        adapter.notifyDataSetChanged();
        if (reset) {
            labelRecycler.scrollToPosition(0);
        }
    }

    public final void onSortListLoaded(SortList sortList) {
        Context context = getContext();
        // Returns early when the fragment has no context or its activity is missing, finishing or
        // destroyed, and so touches no views.
        if (context == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // 分类列表加载结果
        if (sortList == null) {
            // The fragment is the retry listener: onClick reloads the category list when the state
            // view's button is tapped.
            stateful.showError(this);
            return;
        }
        // If either gender list is missing, the method returns with nothing changed on screen.
        if (sortList.male == null || sortList.female == null) {
            return;
        }

        subTags.clear();
        // The first tag is a fixed string resource, so position 0 in the header is the entry that
        // selectSub treats specially.
        subTags.add(context.getString(2131755654));
        if (genderIndex == 0) {
            for (Sorts male : sortList.male) {
                // Names are compared after toSimplifiedChinese, and only the first matching big
                // category adds its sub list. With no match the header holds just the first tag.
                if (CommonUtils.toSimplifiedChinese(category).equals(male.big)) {
                    subTags.addAll(male.sub);
                    break;
                }
            }
        } else {
            for (Sorts female : sortList.female) {
                if (CommonUtils.toSimplifiedChinese(category).equals(female.big)) {
                    subTags.addAll(female.sub);
                    break;
                }
            }
        }
        // Every tag, the first one included, goes through toSimplifiedChinese before it reaches
        // the header.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < subTags.size(); i++) {
            arrayList.add(CommonUtils.toSimplifiedChinese((String) subTags.get(i)));
        }

        // 创建头部分类
        headerTag = new TagBook();
        headerTag.allTags = arrayList;

        // 加载列表数据
        stateful.showContent();
        // The category step is done, so the outer layout shows content while the book area loads
        // the first page from offset 0.
        statefulBooks.showLoading();
        ((SortPresenter) presenter).loadSortBooks(sortType, category, subCategory, false, genderIndex, 0, pageSize);
    }

    public final void onSortError() {
        // Retry from this error view goes through a ClickDispatcher with code 7 rather than this
        // fragment's onClick.
        stateful.showError(new ClickDispatcher(this, 7));
    }

    @OnClick(R.id.gototop)
    public void click(View view) {
        if (view.getId() == R.id.gototop) {
            // The null check covers a click that arrives while the recycler field is unset.
            if (labelRecycler != null) {
                labelRecycler.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.stButton) {
            stateful.showLoading();
            ((SortPresenter) presenter).loadSortList();
        }
    }

    public final void selectSub(int position, String item) {
        books.clear();

        // Position 0 gets the default tracking label, while subCategory always takes the item text
        // as given.
        if (position == 0) {
            subLabel = "全部";
        } else {
            subLabel = item;
        }
        subCategory = item;

        statefulBooks.showLoading();
        // The tab view is reported with the new label before the first page for it is requested
        // from offset 0.
        reportTabShow();
        ((SortPresenter) presenter).loadSortBooks(sortType, category, subCategory, false, genderIndex, 0, pageSize);
    }
}
