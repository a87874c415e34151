/*
 * Handles two SearchPresenter requests, selected by constructor. The two-argument form (kind 0)
 * shows suggested keywords directly from onNext. The one-argument form (kind 1) stores hot-search
 * tags in the presenter and the cache, and shows them only when the request ends. Both cast
 * presenter.value to SearchBookActivity.
 */
package app.presenter;

import app.cache.CacheManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.bean.HotWall;
import com.cydetro.bookreader.bean.PullList;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;

/**
 * kind 为 0 时处理联想词，否则处理热搜标签
 */
public final class HotWallObserver implements Observer<Object>
{
    public final int kind;
    public final SearchPresenter presenter;

    /**
     * Used by SearchPresenter.loadHotWall.
     */
    public HotWallObserver(SearchPresenter presenter)
    {
        this.kind = 1;
        this.presenter = presenter;
    }

    public HotWallObserver(SearchPresenter presenter, String keyword)
    {
        this.kind = 0;
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
    }

    @Override
    public void onNext(Object o)
    {
        switch (kind)
        {
            case 0:
                PullList list = (PullList) o;
                // A list without keywords counts as an error for the view.
                if (list != null && list.keywords != null)
                {
                    ((SearchBookActivity) presenter.value).showHotWords(list);
                }
                else
                {
                    ((SearchBookActivity) presenter.value).showError();
                }
                return;
            default:
                HotWall tag= (HotWall) o;
                    if (tag != null && tag.data != null)
                    {
                        presenter.hotWall = tag;
                        // This is the same key SearchPresenter.loadHotWall reads, so the next load
                        // shows these tags before the network request is made.
                        CacheManager.getInstance().put("SAVESEARCHTAGS" + AppPrefs.isMaleReader(), presenter.hotWall);
                    }
                return;
        }
    }

    @Override
    public void onError(Throwable t)
    {
        switch (kind)
        {
            case 0:
                ((SearchBookActivity) presenter.value).showError();
                return;
            default:
                // Falls back to the tags the presenter holds, which may be the cached copy read in
                // loadHotWall, provided they have data.
                if (presenter.hotWall != null && presenter.hotWall.data != null)
                {
                    ((SearchBookActivity) presenter.value).showHotWall(presenter.hotWall);
                }
                else
                {
                    ((SearchBookActivity) presenter.value).showError();
                }
                return;
        }
    }

    @Override
    public void onComplete()
    {
        switch (kind)
        {
            case 0:
                // Keywords were already shown in onNext.
                break;
            default:
                // Shows the tags from onNext, or the earlier copy if the response had no data;
                // when loadHotWall also showed a cached copy, showHotWall runs twice.
                if (presenter.hotWall != null && presenter.hotWall.data != null)
                {
                    ((SearchBookActivity) presenter.value).showHotWall(presenter.hotWall);
                }
                else
                {
                    ((SearchBookActivity) presenter.value).showError();
                }
                break;
        }
    }
}
