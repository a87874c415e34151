package app.presenter;

import reactive.TaskWrapper;
import app.holder.ValueHolder;
import com.cydetro.bookreader.utils.CommonUtils;
import views.BookDetailView;
import schedulers.IoScheduler;
import network.ApiClient;
import network.BookApi;
import mainthread.MainThreadScheduler;

public final class BookDetailPresenter extends ValueHolder implements BookDetailView {
    public BookDetailPresenter(int i) {
        super(i);
    }

    /**
     * Fetches book info and related books on the IO scheduler. It zips them and hands the pair to
     * SortResultObserver type 2 on the main thread.
     */
    public final void loadBookDetails(String bookId) {
        // 获取相关书籍数据
        TaskWrapper relativeBooksStream = ApiClient.getRetrofit().create(BookApi.class)
                .getRelativeBooks(bookId, CommonUtils.language)
                .map(new com.google.android.material.carousel.b_2(12))
                .onErrorReturn(new com.google.android.material.carousel.b_2(13));

        TaskWrapper bookInfoStream = ApiClient.getRetrofit().create(BookApi.class)
                .getBookInfo(bookId, CommonUtils.language);

        // zip pairs one item from each stream, so both streams must emit before the combiner runs.
        TaskWrapper combinedStream = TaskWrapper.zip(bookInfoStream, relativeBooksStream,
                new com.google.android.material.carousel.b_2(14));

        combinedStream
                .subscribeOn(IoScheduler.io)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SortResultObserver(this, 2));
    }
}
