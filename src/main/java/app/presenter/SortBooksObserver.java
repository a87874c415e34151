/*
 * Applies one tag-book page to SortPresenter and SortBooksFragment. onNext always replaces the
 * presenter's list with the response, tells the view whether it is the first page, and caches a
 * non-empty first page on non-refresh loads. It then clears loading. onError clears loading and
 * reports only first-page failures.
 */
package app.presenter;

import app.cache.CacheManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;

public final class SortBooksObserver implements Observer<Object>
{
    public final SortPresenter presenter;
    public final boolean refresh;
    /**
     * The list loadSortBooks read from the cache for this key when the request was made; page here
     * is the request's start offset.
     */
    public final TagBookList tagBookList;
    public final int page;
    public final String key;

    public SortBooksObserver(SortPresenter presenter, boolean refresh, TagBookList tagBookList, int page, String key)
    {
        this.presenter = presenter;
        this.refresh = refresh;
        this.tagBookList = tagBookList;
        this.page = page;
        this.key = key;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
    }

    @Override
    public void onNext(Object o)
    {
        presenter.tagBookList= (TagBookList) o;
                if (refresh)
                {
                    //如果需要刷新
                    ((SortBooksFragment) presenter.value).onBooksLoaded(presenter.tagBookList, page == 0);
                } else
                {
                    if (SortPresenter.isEmptyList(presenter, presenter.tagBookList))
                    {
                        // The error appears only when the list captured at request time is also
                        // empty; otherwise the view is left as it is.
                        if (SortPresenter.isEmptyList(presenter,tagBookList))
                            ((SortBooksFragment) presenter.value).onSortError();
                    } else
                    {
                        ((SortBooksFragment) presenter.value).onBooksLoaded(presenter.tagBookList, page == 0);
                    }
                }

                //保存第一页更新缓存
                if (!refresh)
                {
                    // Refreshed results are never written to the cache; only a non-refresh load at
                    // offset 0 is.
                    if (page == 0 && !SortPresenter.isEmptyList(presenter, presenter.tagBookList))
                    {
                        CacheManager.getInstance().put(key, presenter.tagBookList);
                    }
                }
                presenter.loading = false;
    }

    @Override
    public void onError(Throwable e)
    {
        presenter.loading = false;
        // Later pages fail without a message. For the first page, the held list, which
        // loadSortBooks set from the cache, is shown instead of an error when it has books.
        if (page == 0) {
            if (SortPresenter.isEmptyList(presenter, presenter.tagBookList))
                ((SortBooksFragment) presenter.value).onSortError();
            else
                ((SortBooksFragment) presenter.value).onBooksLoaded(presenter.tagBookList, true);
        }
    }

    @Override
    public void onComplete()
    {
    }
}
