/*
 * Delivers one search page to SearchBookActivity and keeps SearchPresenter's paging state. The
 * stored Disposable lets a refresh cancel this request, page advances only on a non-empty result,
 * and loading is cleared when the request ends.
 */
package app.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.bean.SearchList;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;

/**
 * 搜索请求的回调
 */
public final class SearchObserver implements Observer<Object>
{
    public final SearchPresenter presenter;
    public final boolean refresh;
    public final String keyword;

    public SearchObserver(SearchPresenter presenter, boolean refresh, String keyword)
    {
        this.presenter = presenter;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        presenter.disposable = d;
    }

    @Override
    public void onNext(Object o)
    {
        // The view gets the page number before the increment, for example 0 for the first page.
        SearchList searchList = (SearchList) o;
        ((SearchBookActivity) presenter.value).showSearchResult(searchList, keyword, refresh, presenter.page);
        if (searchList != null)
        {
            // An empty page leaves page unchanged, so the next load asks for the same offset
            // again.
            if (searchList.books != null && !searchList.books.isEmpty())
                presenter.page++;
        }
    }

    @Override
    public void onError(Throwable e)
    {
        // Only a refresh reports network errors; a failed next-page load just clears loading.
        if (refresh)
            ((SearchBookActivity) presenter.value).showNetworkError();
        presenter.loading = false;
    }

    @Override
    public void onComplete()
    {
        presenter.loading = false;
    }
}
