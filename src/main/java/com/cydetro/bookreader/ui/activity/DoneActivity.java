/*
 * Shows the finished books for the current reader gender in a four-column grid. initView reads the
 * title extra and shows any EndBooks cached under "SAVEDONEBOOK" plus 0 or 1. It then requests
 * fresh books from BookApi on an io thread and hands the main-thread result to an EndBooksObserver
 * for the presenter. initData logs the page view and attaches a NiceAdapter. showBooks swaps the
 * adapter's list, creating the adapter first if needed. Tapping a book opens XQActivity; the
 * buttons open recommendations, return to MainActivity's first position or close the screen.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;
import app.bookshelf.ScrollModeGridLayoutManager;
import app.presenter.EndBooksHolder;
import app.presenter.EndBooksObserver;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.NiceAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.EndBooks;
import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.config.AppPrefs;

import views.EndBooksView;

import io.reactivex.schedulers.Schedulers;

import app.cache.CacheManager;

import listener.NiceListener;

import network.ApiClient;
import network.BookApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DoneActivity extends BaseActivity<EndBooksHolder>
        implements EndBooksView, NiceListener {

    public NiceAdapter adapter;

    @BindView(R.id.rl_books)
    RecyclerView recyclerBooks;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public String title;

    @Override
    public void onBookClick(MainBook book, boolean isDesc) {
        AppUtils.trackEventWithOneParam("du_enpage_click", "bid", book._id);
        XQActivity.start(this, book._id, book.xsTitle);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("KEYTITLE");

        EndBooksHolder presenter = this.presenter;
        boolean isFemale = !AppPrefs.isMaleReader();
        // The flag serves as both the cache-key suffix and the API argument. Example: a female
        // reader gives 1, so the key is "SAVEDONEBOOK1" and getEndBooks(1) is called.
        int female = isFemale ? 1 : 0;

        EndBooks disk = (EndBooks) CacheManager.getInstance().get("SAVEDONEBOOK" + female);
        presenter.endBooks = disk;

        if (disk != null) {
            // presenter.value is cast to DoneActivity, so it must hold this activity or be null.
            Object view = presenter.value;
            if (view != null) {
                ((DoneActivity) view).showBooks(disk);
            }
        }

        ApiClient.getRetrofit().create(BookApi.class).getEndBooks(female)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndBooksObserver(presenter, female));
    }

    @Override
    public void initData() {
        AppUtils.trackEvent("du_enpage_show");
        tvTitle.setText(title);
        adapter = new NiceAdapter(this);
        // Four columns, scrolling vertically.
        recyclerBooks.setLayoutManager
                (new ScrollModeGridLayoutManager(this, 4, RecyclerView.VERTICAL));
        recyclerBooks.setAdapter(adapter);
    }
    @Override
    public EndBooksHolder createPresenter() {
        return new EndBooksHolder(0);
    }
    @OnClick
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_done_recommend) {
            // Passes nightMode on to RecoItemActivity.
            RecoItemActivity.start(this, nightMode);
        } else if (id == R.id.tv_back_shelf) {
            AppUtils.trackEventWithOneParam("du_enpage_click", "can", "backshujia");
            Intent intent = new Intent(DoneActivity.this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the back stack and drops the activities
            // above it. TURNPOSITION 0 is passed along for it to read.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("TURNPOSITION",0);
            startActivity(intent);
        }else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.done;
    }

    public void showBooks(EndBooks entity) {
        // A null entity or null data leaves the current list unchanged.
        if (entity == null || entity.data == null) return;
        // Handles a call that arrives before an adapter exists by building the same four-column
        // grid as initData.
        if (adapter == null) {
            adapter = new NiceAdapter(this);
            recyclerBooks.setLayoutManager
                    (new ScrollModeGridLayoutManager(this, 4, RecyclerView.VERTICAL));
            recyclerBooks.setAdapter(adapter);
        }
        // The list is replaced rather than merged, and the whole grid is redrawn.
        adapter.books = entity.data;
        adapter.notifyDataSetChanged();
    }
}
