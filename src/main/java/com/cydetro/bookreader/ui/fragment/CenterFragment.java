/*
 * Shows the shelf list in a RecyclerView inside a pull-to-refresh view, wrapped by a
 * StatefulLayout that switches between loading, empty, error and offline states. All loading goes
 * through the RecommendPresenter made in createPresenter, which is cast back wherever it is
 * called. initData, retry clicks, pull-to-refresh and EventBus events trigger loadRecommendations,
 * reloadLocal or refreshBooks, and results arrive through showBooks. Selection and edit mode are
 * driven by SelectionEvent actions on the adapter's books. After select-all and edit-mode changes
 * the checked count is posted as a new SelectionEvent.
 */
package com.cydetro.bookreader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.CenterAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.UiThreadUtils;
import com.cydetro.bookreader.widget.refreshview.XRefreshView;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateDialog;
import dispatch.DispatchTask;
import event.BookListChangedEvent;
import event.BookUpdateEvent;
import event.LocalRefreshEvent;
import event.SelectionEvent;
import app.ui.RefreshListener;
import app.holder.BasePresenter;
import app.presenter.RecommendPresenter;
import app.util.AppUtils;
import views.CenterView;
import views.RecommendView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterFragment extends BaseFragment<RecommendView> implements CenterView, RefreshListener, View.OnClickListener {

    public UpdateDialog updateDialog;

    @BindView(R.id.refreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.centerRecycler)
    RecyclerView centerRecycler;
    @BindView(R.id.stateful)
    StatefulLayout stateful;

    public CenterAdapter adapter;
    public boolean checkVisible;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter's own loading indicator is turned off; this fragment shows loading through
        // stateful instead, as initData does.
        RecommendPresenter rp = new RecommendPresenter(0);
        rp.needLoading = false;
        return rp;
    }

    @Override
    public final void initView(View view) {
        // Only pull-down refresh is used and load-more is disabled; pull refreshes arrive in
        // onRefresh.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(this);
        initAdapter();
        // 0xc8 is a 200 ms delay before task 1 of CenterFragmentTask runs on the view's queue.
        view.postDelayed(new CenterFragmentTask(this, 1), 0xc8L);
    }

    @Override
    public final void initData() {
        stateful.showLoading();
        // Loading is shown at once, and task 0 runs after 0x1f4, that is 500 ms.
        UiThreadUtils.postDelayed(0x1f4L, new CenterFragmentTask(this, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventOnResume(final BookListChangedEvent booklist) {
        if (presenter != null) {
            ((RecommendPresenter) presenter).loadRecommendations();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is undone in onDestroy, so events arrive
        // for the whole fragment lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void addBook(ZBook book) {
        // uploadBooks takes a list, so the single book is wrapped in a one-item list.
        List<ZBook> zList = new ArrayList<>();
        zList.add(book);
        ((RecommendPresenter) presenter).uploadBooks(zList);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.showOperateMenu(false);
        }
        // Queues DispatchTask with code 15 for the book, with zero delay.
        UiThreadUtils.handler.postDelayed(new DispatchTask(book, 15), 0L);
        // Only the "add" placeholder left on the shelf counts as empty
        if (adapter != null && (adapter.books == null || (adapter.books.size() == 1 && adapter.books.get(0).isAdd))) {
            // For example, a books list holding one item whose isAdd is true shows the empty
            // state; two items, or one item that is not the placeholder, leave the state
            // unchanged.
            stateful.showEmpty();
        }

    }

    public final void initAdapter() {
        // Builds the adapter and links it back to this fragment and its context, then attaches it
        // to the recycler with a vertical LinearLayoutManager.
        if (null == adapter || null == centerRecycler) {
            Context context = getContext();
            adapter = new CenterAdapter();
            adapter.fragment = this;
            adapter.context = context;
            centerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            centerRecycler.setAdapter(adapter);
        }
    }

    public final void showNetworkState() {
        // With a connection the failure is shown as an error, otherwise as offline; both layouts
        // get this fragment as click listener, so their button clicks land in onClick.
        if (CommonUtils.isNetworkConnected()) {
            stateful.showError(this);
        } else {
            stateful.showOffline(this);
        }
    }

    public final void showBooks(List<ZBook> books) {
        // The books go to a BooksUpdateTask posted with zero delay rather than being applied here.
        UiThreadUtils.postDelayed(0L, new BooksUpdateTask(this, books));
    }

    public final void postCheckedCount() {
        // Counts the checked books in the adapter; for example, 3 checked books post
        // SelectionEvent(3).
        int count = adapter.countSelected();
        EventBus.getDefault().post(new SelectionEvent(count));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.stButton:
                // Retry shows the loading state first, then requests recommendations again.
                stateful.showLoading();
                ((RecommendPresenter) presenter).loadRecommendations();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Redraws all rows when the fragment returns to the screen.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BookUpdateEvent event) {
        // A book update reloads only local data, not recommendations.
        if (presenter != null) {
            ((RecommendPresenter) presenter).reloadLocal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(SelectionEvent type) {
        if (null != adapter) {
            // CHECKALL sets isChecked on every non-null book to the event's checked flag, VISCHECK
            // switches edit mode, and BKREMOVE asks for confirmation through a ConfirmDialog; any
            // other action only redraws.
            if ("CHECKALL".equals(type.action)) {
                List<ZBook> books = adapter.books;
                if (books != null) {
                    for (int i = 0; i < books.size(); i++) {
                        ZBook book = books.get(i);
                        if (book != null) {
                            book.isChecked = type.checked;
                        }
                    }
                }
                postCheckedCount();
            } else if ("VISCHECK".equals(type.action)) {
                // checkVisible and the adapter's editMode both follow the event's checked flag.
                checkVisible = type.checked;
                adapter.editMode = checkVisible;
                postCheckedCount();
            } else if ("BKREMOVE".equals(type.action)) {
                CenterAdapter adapter = this.adapter;
                if (null != adapter) {
                    int count = adapter.countSelected();
                    // The dialog opens only when at least one book is checked; with none, a toast
                    // is shown and nothing else happens.
                    if (count > 0) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setTitleRes(R.string.dialogdeletetile);
                        dialog.messageText.setText(R.string.dialogdeletedesc);
                        // The dialog's result is handled by a FragmentEventListener holding this
                        // fragment.
                        dialog.setCallback(new FragmentEventListener(this));
                        dialog.show();
                    } else {
                        CommonUtils.showToast(R.string.nobookselect);
                    }
                }
            }
            // Runs after every action, unknown ones included, so checkbox and edit-mode changes
            // are drawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocal(LocalRefreshEvent type) {
        // needRefresh reloads local data directly; otherwise the tap is tracked and the
        // pull-to-refresh animation is started, which is skipped if the view is not bound.
        if (type.needRefresh) {
            ((RecommendPresenter) presenter).reloadLocal();
        } else {
            AppUtils.trackEventWithOneParam("zy_shujia_click", "can", "refresh");
            if (xRefreshView != null) {
                xRefreshView.startRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        ((RecommendPresenter) presenter).refreshBooks();
    }
}
