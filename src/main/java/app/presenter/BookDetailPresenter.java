/*
 * Loads a book's details by requesting its info and its related books at the same time, then
 * zipping the two replies into one BookInfoContainer. The container goes to SortResultObserver
 * with type 2, whose default branch shows it on the detail screen held in value.
 */
package app.presenter;

import io.reactivex.Observable;
import com.cydetro.bookreader.bean.BookInfoContainer;
import com.cydetro.bookreader.bean.BookInfos;
import com.cydetro.bookreader.bean.ZBook;
import java.util.ArrayList;
import java.util.List;
import app.holder.ValueHolder;
import com.cydetro.bookreader.utils.CommonUtils;
import views.BookDetailView;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BookDetailPresenter extends ValueHolder implements BookDetailView {
    public BookDetailPresenter(int i) {
        super(i);
    }

    public final void loadBookDetails(String bookId) {
        // 获取相关书籍数据
        Observable<List<ZBook>> relativeBooksStream = ApiClient.getRetrofit().create(BookApi.class)
                .getRelativeBooks(bookId, CommonUtils.language)
                .map(response -> response.getData() != null ? response.getData() : new ArrayList<ZBook>())
                .onErrorReturn(error -> new ArrayList<>());

        // This stream has no error fallback, so a failure here fails the zip and reaches the
        // observer's onError, which shows the load error.
        Observable<BookInfos> bookInfoStream = ApiClient.getRetrofit().create(BookApi.class)
                .getBookInfo(bookId, CommonUtils.language);

        Observable<BookInfoContainer> combinedStream = Observable.zip(bookInfoStream, relativeBooksStream,
                (BookInfos infos, List<ZBook> books) -> new BookInfoContainer(infos, books));

        // Network work runs on the io scheduler and results arrive on the main thread, because the
        // observer calls methods on the screen.
        combinedStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SortResultObserver(this, 2));
    }
}
