/*
 * Loads category lists and tag-book pages for SortBooksFragment. loadSortBooks uses loading and
 * page to block overlapping requests and repeated offsets, shows the cached first page before the
 * network request, and hands the request to SortBooksObserver. loadSortList does the same
 * cache-then-network steps for the category list.
 */
package app.presenter;

import app.cache.CacheManager;
import app.holder.ValueHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.cydetro.bookreader.bean.SortList;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import network.ApiClient;
import network.BookApi;

public final class SortPresenter extends ValueHolder {
    public SortList sortList;

    public TagBookList tagBookList;//标签分类

    public boolean loading = false;

    /**
     * Only tagBookList is checked: a null list, null books or no books all count as empty.
     */
    public static boolean isEmptyList(SortPresenter sortPresenter, TagBookList tagBookList) {
        return tagBookList == null || tagBookList.books == null || tagBookList.books.isEmpty();
    }

    /**
     * Holds the start offset of the last accepted request that has not failed, not a page number.
     */
    public int page = 0; // 避免重复

    /**
     * 加载类别
     */
    public final void loadSortBooks(
            final String gender,
            final String type,
            final String major,
            final boolean refresh,
            final int gengxin,
            final int start,
            final int step) {
        // While loading, or for an offset not beyond the last accepted one, the call only stops
        // the refresh; offset 0 always passes the second test. With page 40, start 40 is rejected
        // and start 60 is accepted.
        if (loading || (start <= page && start != 0)) {
            ((SortBooksFragment) value).stopRefresh();
            return;
        }
        loading = true;
        // Kept so that doOnError can restore the previous offset when the request fails.
        final int previous = this.page;
        this.page = start;
        // All three values are converted before being used in both the cache key and the request.
        String gender1 = CommonUtils.toSimplifiedChinese(gender);
        String type1 = CommonUtils.toSimplifiedChinese(type);
        String major1 = CommonUtils.toSimplifiedChinese(major);
        // With gengxin 2 and converted values g, t and m, the key is "SAVESORTBOOK_2_g_t_m".
        String key = "SAVESORTBOOK_" + gengxin + "_" + gender1 + "_" + type1 + "_" + major1;
        // This field is overwritten on every call, even for later pages or on a cache miss, and is
        // handed to the observer as the list captured at request time.
        tagBookList = (TagBookList) CacheManager.getInstance().get(key);
        //非刷新时先显示第一页的缓存
        if (!refresh && start == 0 && (tagBookList != null && tagBookList.books != null && !tagBookList.books.isEmpty())) {
            ((SortBooksFragment) value).onBooksLoaded(tagBookList, true);
        }
        ApiClient.getRetrofit().create(BookApi.class)
                .getTagBooks(gengxin, gender1, type1, major1, start, step, CommonUtils.language)
                .subscribeOn(Schedulers.io())      // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // doOnError runs before SortBooksObserver.onError; page is rolled back
                        // only if it still holds this request's offset.
                        if (page == start) {
                            page = previous;
                        }
                    }
                })
                .subscribe(new SortBooksObserver(this, refresh, tagBookList, start, key));
    }


    /**
     * 加载分类列表
     */
    public final void loadSortList() {
            // The cached category list is shown when either gender's list is present.
            sortList = (SortList) CacheManager.getInstance().get("SAVESORT");
            if (sortList != null &&
                    (sortList.female != null || sortList.male != null)) {
                ((SortBooksFragment) value).onSortListLoaded(sortList);
            }
        ApiClient.getRetrofit().create(BookApi.class)
                .getSortList(CommonUtils.language)
                .subscribeOn(Schedulers.io())      // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new SortResultObserver(this, 1));
    }

    public SortPresenter(int i) {
        super(i);
    }

}
