package app.presenter;

import android.content.Intent;

import app.dispatch.AppCache;
import app.holder.ValueHolder;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.data.Chapter;

import database.DatabaseHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;
import shelf.BookShelfManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading screen's presenter (also named ReadPresenter): finds the book handed over under
 * BOOKKEY, takes its stored chapter list and asks the server for a newer one (cpMD5 tells the
 * server which list is held; ChapterListObserver handles the answer). value is the ReadActivity.
 */
public final class ReadChapterPresenter extends ValueHolder {
    public ZBook book;
    public List<Chapter> chapters = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public ReadChapterPresenter(int i) {
        super(i);
    }

    /**
     * The book, under the name the reading screen's listeners use.
     */
    public ZBook getChapterState() {
        return book;
    }

    public List<Chapter> getChapterList() {
        return chapters;
    }

    public void loadBook(Intent intent) {
        String key = intent.getStringExtra("BOOKKEY");
        ZBook found = key == null ? null : AppCache.getInstance().bookMap.get(key);
        if (found != null) book = found;
        if (book == null) {
            ((ReadActivity) value).showError();
            return;
        }
        reload();
    }

    public void reload() {
        chapters = DatabaseHolder.getInstance().chapterDao.queryBuilder()
                .where(ChapterDao.Properties.BookId.eq(book._id))
                .orderAsc(ChapterDao.Properties.CurrIndex).list();
        // Without stored chapters the whole list is asked for.
        String cpMD5 = chapters.isEmpty() || book.catalogueHashCode == null ? "" : book.catalogueHashCode;
        ApiClient.getRetrofit().create(BookApi.class).getChapterList(book._id, cpMD5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterListObserver(this));
    }

    /**
     * Puts the given books (the one being read) on the shelf.
     */
    public void loadChapters(List books) {
        BookShelfManager.addAllToShelf(books);
    }

    /**
     * Writes the shelf's copies of the book back with the reading position.
     */
    public void updateShelf(List shelfBooks) {
        for (Object item : shelfBooks) {
            ZBook shelfBook = (ZBook) item;
            if (book != null && book._id.equals(shelfBook._id)) {
                BookShelfManager.updateBook(book);
            }
        }
    }
}
