/*
 * Drives the search screen. loadHotWall shows cached hot-search tags, then fetches fresh ones
 * through HotWallObserver; search requests result pages through SearchObserver. page, loading and
 * disposable are shared with SearchObserver, which advances page and clears loading.
 */
package app.presenter;

import app.cache.CacheManager;
import app.holder.ValueHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.cydetro.bookreader.bean.HotWall;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import network.ApiClient;
import network.BookApi;

public final class SearchPresenter extends ValueHolder {

    public HotWall hotWall;//热搜词及热门标签
    /**
     * Index of the next page; the request offset is page * 20.
     */
    public int page=0;
    public Disposable disposable;//网络请求订阅

    public final void loadHotWall(int gender) {
        //获取热词标签缓存
        hotWall = (HotWall) CacheManager.getInstance().get("SAVESEARCHTAGS"
                + AppPrefs.isMaleReader() );
        if (hotWall != null && hotWall.data != null)
            ((SearchBookActivity) value).showHotWall(hotWall);
        //网络获取
        ApiClient.getRetrofit().create(BookApi.class)
                .getHotSearchWords(gender)
                .subscribeOn(Schedulers.io())      // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new HotWallObserver(this));
    }

    public boolean loading = false;
    public final void search(String keyword, boolean refresh) {
        if (refresh) {
            // A refresh cancels the running request, so its result is not delivered, and restarts
            // at page 0.
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
            page = 0;
        } else {
            // A next-page request is dropped while another is running; a refresh ignores this
            // flag.
            if (loading)
                return;
        }
        loading = true;
        // For example, page 2 gives offset 40.
        int start = page * 20;
        // Only the request uses the trimmed keyword; the observer gets the keyword as typed.
        ApiClient.getRetrofit().create(BookApi.class)
                .search(keyword.trim(), CommonUtils.language, start)
                .subscribeOn(Schedulers.io())      // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new SearchObserver(this, refresh, keyword));
    }

    public SearchPresenter(int i) {
        super(i);
    }
}
