/*
 * Runs the book search screen. On start it shows a loading state and asks the presenter for the
 * hot-search tags for the "TYPE" extra. The presenter then reports back through showHotWall,
 * showHotWords, showSearchResult, showError or showNetworkError, which fill the three adapters
 * created in initData. A search keeps the raw key in keyword for paging and asks the presenter for
 * results. It then moves the converted key to the front of a history of at most ten entries and
 * shows that history by reading it back from SearchHistoryStore. When the search box holds text,
 * back clears it instead of leaving.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.HotWallAdapter;
import com.cydetro.bookreader.adapter.SearchBookAdapter;
import com.cydetro.bookreader.adapter.SearchHistoryAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.HotWall;
import com.cydetro.bookreader.bean.PullList;
import com.cydetro.bookreader.bean.SearchBook;
import com.cydetro.bookreader.bean.SearchList;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;
import com.cydetro.bookreader.widget.refresh.NsRefreshLayout;
import com.cydetro.bookreader.widget.state.CustomStateOptions;
import com.cydetro.bookreader.widget.state.StatefulLayout;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.SearchHistoryStore;
import app.util.AppUtils;
import views.SearchBookView;
import app.holder.BasePresenter;
import app.presenter.SearchPresenter;
import app.refresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchBookActivity extends BaseActivity<SearchPresenter>
        implements SearchBookView, View.OnClickListener, OnRefreshListener {
    @BindView(R.id.cleanHis)
    ImageView cleanHis;
    @BindView(R.id.refreshLayout)
    NsRefreshLayout refreshLayout;
    @BindView(R.id.searchRecordTitle)
    TextView searchRecordTitle;

    /**
     * Read from the "TYPE" extra in initView and sent with every loadHotWall call, including
     * retries from onClick.
     */
    public int searchType;//搜索类型
    public static final int DEFAULT_TYPE = 0;
    /**
     * Replaced by HotWall.data in showHotWall; its elements are cast to String one by one when the
     * tag list is built.
     */
    public List hotWords = new ArrayList();
    /**
     * Last submitted key, stored before convertText. loadMore pages with it, so it is null
     * until the first search.
     */
    public String keyword;
    public SearchBookAdapter searchBookAdapter;
    public HotWallAdapter hotWallAdapter;
    public SearchHistoryAdapter historyAdapter;

    /**
     * Set to true in searchFromHistory; no code in this class sets it back to false.
     */
    public boolean fromSuggestion = false;

    @BindView(R.id.searchEdittext)
    EditText searchEdittext;
    @BindView(R.id.searchClean)
    ImageView searchClean;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.tags)
    TagFlowLayout tags;
    @BindView(R.id.searchBooks)
    RecyclerView searchBooks;
    @BindView(R.id.hotWall)
    RecyclerView hotWall;
    @BindView(R.id.searchHis)
    RecyclerView searchHis;
    @BindView(R.id.stateful)
    StatefulLayout stateful;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_booksearch;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The page counter starts at 0 and the loading flag starts off before the presenter is
        // handed to the base class.
        SearchPresenter searchPresenter = new SearchPresenter(0);
        searchPresenter.page = 0;
        searchPresenter.loading = false;
        return searchPresenter;
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        // When the extra is missing, getIntExtra returns DEFAULT_TYPE, so the hot wall is loaded
        // for type 0.
        searchType = intent.getIntExtra("TYPE", DEFAULT_TYPE);

        // The loading view stays until showHotWall calls showContent or an error view replaces it.
        stateful.showLoading();
        //加载热搜书籍

        presenter.loadHotWall(searchType);
    }

    @Override
    public final void initData() {
        AppUtils.trackEvent("soushu_show");
        //设置EditText搜索监听
        searchEdittext.addTextChangedListener(new InputTextWatcher(this, 0));
        searchEdittext.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The delayed task runs on the edit box's message queue about 200 ms after initData.
        searchEdittext.postDelayed(new DelayedUiTask(this, 2), 200);
        //加载搜索历史记录
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.activity = this;
        // Search history is laid out as a two-column grid.
        searchHis.setLayoutManager(new GridLayoutManager(this, 2));
        searchHis.setAdapter(historyAdapter);
        // Runs at once so the history section is hidden when the store yields nothing.
        loadSearchHistory("");
        //搜索结果列表
        searchBookAdapter = new SearchBookAdapter();
        searchBookAdapter.activity = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchBooks.setLayoutManager(linearLayoutManager);
        searchBooks.setAdapter(searchBookAdapter);
        // The scroll listener gets the same layout manager that places the result rows.
        searchBooks.addOnScrollListener(new SearchScrollListener(this, linearLayoutManager));
        hotWallAdapter = new HotWallAdapter();
        hotWallAdapter.activity = this;
        hotWall.setLayoutManager(new NonScrollableLinearLayoutManager(this, 0));
        hotWall.setAdapter(hotWallAdapter);
        // Load-more gestures on the refresh layout come back to this activity's loadMore.
        refreshLayout.setRefreshLayoutListener(this);
    }

    @OnClick({R.id.searchClean, R.id.ivBack, R.id.cleanHis})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                // A first back tap only clears non-blank text. For example, "abc" is cleared and
                // the screen stays, while "   " trims to empty, so the keyboard hides and the
                // screen closes.
                if (!TextUtils.isEmpty(
                        searchEdittext.getText().toString().trim())) {
                    searchEdittext.setText("");
                    return;
                }
                CommonUtils.hideKeyboard(searchEdittext);
                finish();
                break;
            case R.id.searchClean://删除文字
                searchEdittext.setText("");
                break;
            case R.id.cleanHis://清除搜索历史
                AppUtils.trackEventWithOneParam("soushu_click", "clean", "clean");
                // Saving null empties the store. The views are hidden here directly rather than
                // through loadSearchHistory.
                SearchHistoryStore.save(null);
                historyAdapter.histories = new ArrayList();
                historyAdapter.notifyDataSetChanged();
                cleanHis.setVisibility(View.GONE);
                searchRecordTitle.setVisibility(View.GONE);
                searchHis.setVisibility(View.GONE);
                break;
            case R.id.searchIcon://搜索
                String key = searchEdittext.getText().toString().trim();
                // After trimming, a blank key does nothing, so no loading view appears for "  ".
                if (!TextUtils.isEmpty(key)) {
                    stateful.showLoading();
                    search(key);
                }
                break;
        }
    }

    /*加载搜索结果*/
    public final void showSearchResult(SearchList searchList, String key, boolean clear, int page) {
        // The load-more spinner is stopped for both first pages and later pages.
        refreshLayout.finishLoadmore();
        // When the refresh status is 0, the header is reset to its measured height, or to 0 if
        // there is no header view.
        if (refreshLayout.status == 0) {
            View headerView = refreshLayout.headerView;
            int height = headerView == null ? 0 : headerView.getMeasuredHeight();
            refreshLayout.resetHeader(height);
        }
        stateful.showContent();
        // A null result and an empty book list are handled the same way.
        ArrayList<SearchBook> bookList =
                searchList == null ? null : (ArrayList<SearchBook>) searchList.books;
        if (bookList == null || bookList.isEmpty()) {
            // Only a clearing request shows the empty-data view. An empty later page leaves the
            // earlier results on screen, and in both cases load-more is turned off.
            if (clear) {
                AppUtils.trackEventWithOneParam("soushu_result_null", "key", key);
                StatefulLayout statefulLayout = stateful;
                String string = statefulLayout.getResString(R.string.data_empty);
                statefulLayout.showCustom(new CustomStateOptions()
                        .message(string)
                        .image(R.mipmap.ic_nodata));
            }
            refreshLayout.setEnableLoadmore(false);
            return;
        }
        AppUtils.trackEventWithThreeParams("soushu_result_show", "key", key,
                "num", String.valueOf(bookList.size()),
                "page", String.valueOf(page));
        refreshLayout.setVisibility(View.VISIBLE);
        hotWall.setVisibility(View.GONE);
        // A clearing request replaces the adapter's list and scrolls to the top. Otherwise the
        // page is appended to the list the adapter already holds, or becomes that list if the
        // adapter has none yet.
        if (clear) {
            searchBooks.scrollToPosition(0);
            searchBookAdapter.books = bookList;
            searchBookAdapter.notifyDataSetChanged();
        } else {
            ArrayList<SearchBook> books = searchBookAdapter.books;
            if (books != null) {
                books.addAll(bookList);
                searchBookAdapter.notifyDataSetChanged();
            } else {
                searchBookAdapter.books = bookList;
                searchBookAdapter.notifyDataSetChanged();
            }
        }
        // A page of fewer than 20 books is taken as the last one. For example, 20 books keep
        // load-more on and 19 turn it off.
        refreshLayout.setEnableLoadmore(bookList.size() >= 20);
    }

    @Override
    public final void onBackPressed() {
        // Same rule as the back icon in click, but the keyboard is not hidden here.
        if (!TextUtils.isEmpty(searchEdittext.getText().toString().trim())) {
            searchEdittext.setText("");
            return;
        }
        super.onBackPressed();
    }

    public final void search(String key) {
        // Stores the unconverted key, which loadMore later reuses for paging.
        keyword = key;
        // This call passes true; loadMore passes false for the same keyword.
        presenter.search(key, true);
        // The history stores the converted form of the key, not the text as typed.
        key = CommonUtils.convertText(key);
        List<String> histories = SearchHistoryStore.get();
        // When the store yields null, a new list is started that holds only the key.
        if (histories == null) {
            histories = new ArrayList<>();
            histories.add(key);
        } else {
            // Every entry equal to the key is removed before it is put at index 0, so each key
            // appears once. For example, [b, a, c] searched with "a" becomes [a, b, c].
            for (Iterator iterator = histories.iterator(); iterator.hasNext(); ) {
                String his = (String) iterator.next();
                if (TextUtils.equals(key, his)) {
                    iterator.remove();
                }
            }
            histories.add(0, key);
        }
        int size = histories.size();
        // Entries are removed from the end down to index 10. For example, 11 entries after the
        // insert lose the oldest one and keep 10.
        if (size > 10) {
            for (int i = size - 1; i >= 10; i--) {
                histories.remove(i);
            }
        }
        SearchHistoryStore.save(histories);
        // Rereads through the store rather than using the local list.
        loadSearchHistory(key);
    }

    /***
     * 从历史记录或分词进行搜索
     * @param fromTag 搜索的key值
     * @param key    输入框显示的文字
     * @param isWord 是否来自分词
     */
    public final void searchFromHistory(String fromTag, String key, boolean isWord) {
        // fromTag is what gets searched and stored in the history, while key is only the text put
        // in the box, so the two may differ.
        CommonUtils.hideKeyboard(searchEdittext);  //隐藏软键盘
        fromSuggestion = true;
        stateful.showLoading();
        // Both branches put key in the box with the caret at its end; they differ only in the
        // tracked event name and parameter.
        if (isWord) {
            searchEdittext.setText(key);
            searchEdittext.setSelection(key.length());
            AppUtils.trackEventWithOneParam("soushu_fenci_click", "key", fromTag);
        } else {
            searchEdittext.setText(key);
            searchEdittext.setSelection(key.length());
            AppUtils.trackEventWithOneParam("soushu_click", "history", fromTag);
        }
        search(fromTag);
    }

    @Override
    public final void loadMore() {
        // Pages with the key from the last search, so before any search it passes null.
        presenter.search(keyword, false);
    }

    /** Removes one keyword from the history and shows the rest. */
    public final void deleteHistory(String key) {
        List<String> histories = SearchHistoryStore.get();
        if (histories != null) {
            // List.remove(Object) drops only the first equal entry; search keeps entries unique,
            // so this removes the keyword completely.
            histories.remove(key);
            SearchHistoryStore.save(histories);
        }
        loadSearchHistory(key);
    }

    public final void loadSearchHistory(String keyword) {
        List<String> histories = SearchHistoryStore.get();//获取之前的搜索记录
        // A null or empty history hides the title, the list and the clear button, and gives the
        // adapter an empty list so old rows disappear.
        if (histories == null || histories.isEmpty()) {
            searchRecordTitle.setVisibility(View.GONE);
            searchHis.setVisibility(View.GONE);
            cleanHis.setVisibility(View.GONE);
            historyAdapter.histories = new ArrayList();
            historyAdapter.notifyDataSetChanged();
            return;
        }
        cleanHis.setVisibility(View.VISIBLE);
        searchRecordTitle.setVisibility(View.VISIBLE);
        searchHis.setVisibility(View.VISIBLE);
        // The adapter holds the list returned by the store directly.
        historyAdapter.histories = histories;
        historyAdapter.notifyDataSetChanged();
    }


    public final void showHotWords(PullList pullList) {
        // A null pull list or null keyword list leaves every view as it is.
        if (pullList == null || pullList.keywords == null) {
            return;
        }
        // Keyword suggestions replace the results area: the hot wall is shown and the refresh
        // layout with the results is hidden.
        hotWall.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < pullList.keywords.size(); i++) {
            list.add(pullList.keywords.get(i));
        }
        hotWallAdapter.keywords = list;
        hotWallAdapter.notifyDataSetChanged();
    }


    /**
     * The parameter is the HotWall data object, not the RecyclerView field of the same name.
     */
    public final void showHotWall(HotWall hotWall) {
        stateful.showContent();
        hotWords = hotWall.data;
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < hotWords.size(); i++) {
            list.add((String) hotWords.get(i));
        }
        // Tags are rebuilt from a fresh String copy on each call, and taps on a tag go to
        // ActivityCallbackHandler.
        SearchTagAdapter searchTagAdapter = new SearchTagAdapter(this, list);
        tags.setAdapter(searchTagAdapter);
        tags.setOnTagClickListener(new ActivityCallbackHandler(this));
    }

    public final void showError() {
        // Passes this activity as the retry handler, so tapping the error view runs onClick and
        // reloads the hot wall.
        stateful.showError(this);
    }

    @Override
    public void onClick(View v) {//错误重新请求
        presenter.loadHotWall(searchType);
    }


    public final void showNetworkError() {
        // Unlike showError, the retry action here goes to ActionClickListener with case 6.
        stateful.showError(new ActionClickListener(this, 6));
    }
}
