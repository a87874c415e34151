/*
 * Loads the main list for a gender, cache first: a cached MainList with data is shown at once. A
 * network request then follows, and its MainTagsObserver (kind 0) refreshes the same field and
 * cache key.
 */
package app.presenter;

import app.cache.CacheManager;
import app.holder.ValueHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.cydetro.bookreader.bean.MainList;
import com.cydetro.bookreader.ui.fragment.MainChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import network.ApiClient;
import network.BookApi;

public final class MainPresenter extends ValueHolder {


    public MainList mainList;

    public final void loadMain(int gender) {
        //获取缓存
        mainList = (MainList) CacheManager.getInstance().get("SAVEMAIN" + gender);
        // mainList is replaced by the cache read even when that read is null, so a cache miss
        // followed by a failed request ends in showLoadError. Gender 1 reads key "SAVEMAIN1", the
        // key the observer writes.
        if (mainList != null && mainList.data != null){
            ((MainChildFragment) value).onDataLoaded(mainList);
        }
        ApiClient.getRetrofit().create(BookApi.class)
                .getMainList(gender, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainTagsObserver(this, gender, 0));
    }

    public MainPresenter(int i) {
        super(i);
    }
}
