package app.presenter;

import app.holder.ValueHolder;
import com.cydetro.bookreader.bean.TagBookList;
import com.cydetro.bookreader.ui.fragment.TagsBooksFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;

public final class TagBooksPresenter extends ValueHolder {

    /**
     * True while a page is requested, so scrolling cannot ask for the same page twice.
     */
    public boolean loading = false;

    /**
     * Requests limit books from start for one tag, gender and sort. A first page (loadMore false)
     * replaces the list, shows the empty state when the server has none and the error state when
     * the request fails; a later page is appended, and an empty one ends paging.
     */
    public final void loadTagBooks(String tag, int gender, String sortType, int start, int limit, final boolean loadMore) {
        final TagsBooksFragment fragment = (TagsBooksFragment) value;
        if (loading) {
            fragment.stopRefresh();
            return;
        }
        loading = true;
        ApiClient.getRetrofit().create(BookApi.class)
                .getRoleBooks(gender, sortType, CommonUtils.toSimplifiedChinese(tag), start, limit, CommonUtils.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TagBookList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TagBookList list) {
                        loading = false;
                        if (!loadMore && (list == null || list.books == null || list.books.isEmpty())) {
                            fragment.onEmpty();
                        } else {
                            fragment.onBooksLoaded(list, !loadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (loadMore) {
                            fragment.stopRefresh();
                        } else {
                            fragment.onLoadError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public TagBooksPresenter(int i) {
        super(i);
    }
}
