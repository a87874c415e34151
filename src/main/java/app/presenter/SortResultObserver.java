/*
 * One observer serves three presenters, chosen by type. Type 0 handles starter recommendations for
 * RecommendPresenter. Type 1 handles the category list for SortPresenter. Any other value handles
 * book details for BookDetailPresenter. Each branch casts target and its value to the matching
 * presenter and screen, so a wrong type and presenter pairing throws ClassCastException. Type 1
 * only stores and caches in onNext and shows its result in onComplete. Type 0 and the detail type
 * act in onNext. In onError, types 0 and 1 fall back to whatever an earlier emission stored on the
 * presenter.
 */
package app.presenter;

import app.holder.ValueHolder;
import app.network.NetworkHub;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.BookInfoContainer;
import com.cydetro.bookreader.bean.BookInfos;
import com.cydetro.bookreader.bean.SortList;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.bean.ZList;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.ui.fragment.CenterFragment;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import app.cache.CacheManager;
import io.reactivex.Observer;
import shelf.BookDao;
import shelf.BookShelfManager;
import io.reactivex.disposables.Disposable;

public final class SortResultObserver implements Observer<Object> {
    public final int type;

    public final ValueHolder target;

    public SortResultObserver(ValueHolder valueHolder, int i) {
        this.type = i;
        this.target = valueHolder;
    }

    @Override
    public void onComplete() {
        // Only type 1 acts on completion, because its onNext stores the list but shows nothing.
        switch (this.type) {
            case 0:
                break;
            case 1:
                SortPresenter sortPresenter = (SortPresenter) target;
                // A list with neither a female nor a male section counts as a failure, the same as
                // no list.
                if (sortPresenter.sortList == null || (sortPresenter.sortList.female == null && sortPresenter.sortList.male == null)) {
                    ((SortBooksFragment) sortPresenter.value).onSortError();
                    return;
                } else {
                    ((SortBooksFragment) sortPresenter.value).onSortListLoaded(sortPresenter.sortList);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
            case 0:
                RecommendPresenter recommendPresenter = (RecommendPresenter) target;
                ZList zList = recommendPresenter.bookList;
                // If no earlier reply carried data, the fragment shows the network state;
                // otherwise it shows the earlier reply's books.
                if (zList == null || zList.data == null) {
                    ((CenterFragment) recommendPresenter.value).showNetworkState();
                    return;
                }
                recommendPresenter.books = recommendPresenter.bookList.data;
                ((CenterFragment) recommendPresenter.value).showBooks(recommendPresenter.books);
                return;
            case 1:
                SortPresenter sortPresenter = (SortPresenter) target;
                // Unlike onComplete, this branch shows any stored list without checking its female
                // and male sections.
                if (sortPresenter.sortList == null) {
                    ((SortBooksFragment) sortPresenter.value).onSortError();
                    return;
                } else {
                    ((SortBooksFragment) sortPresenter.value).onSortListLoaded(sortPresenter.sortList);
                    return;
                }
            default:
                ((XQActivity) ((BookDetailPresenter) target).value).showLoadError();
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.type) {
            case 0:
                ZList zList = (ZList) obj;
                RecommendPresenter recommendPresenter = (RecommendPresenter) target;
                recommendPresenter.bookList = zList;
                // A reply without data shows the network state and leaves the shelf and the
                // first-run flag unchanged.
                if (recommendPresenter.bookList.data != null) {
                    recommendPresenter.books = recommendPresenter.bookList.data;
                    int i = 0;
                    while (i < recommendPresenter.books.size()) {
                        ZBook zBook = (ZBook) recommendPresenter.books.get(i);
                        // A cpRead above 1 marks the book as started. For example, cpRead 5 sets
                        // currChar to 5 and hasLookBefore to true. Progress is saved for every
                        // book, even when cpRead is 0 or 1.
                        int i2 = zBook.cpRead;
                        if (i2 > 1) {
                            zBook.currChar = i2;
                            zBook.hasLookBefore = true;
                        }
                        BookDao.saveChapterProgress(i2, zBook._id);
                        i++;
                    }
                    // The order matters. Books reach the shelf first, then the flag is set so
                    // later loads skip this path, then the shelf is re-read so the screen shows
                    // stored books. refreshBooks runs last, so it sees the new books and starts
                    // the update check.
                    BookShelfManager.addAllToShelf(recommendPresenter.books);
                    NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
                    recommendPresenter.books = BookShelfManager.getShelfBooks();
                    ((CenterFragment) recommendPresenter.value).showBooks(recommendPresenter.books);
                    recommendPresenter.refreshBooks();
                    return;
                }
                ((CenterFragment) recommendPresenter.value).showNetworkState();
                return;
            case 1:
                SortList sortList = (SortList) obj;
                // A null list is only skipped, so onComplete later reports an error unless an
                // earlier list was stored.
                if (sortList != null) {
                    SortPresenter sortPresenter = (SortPresenter) target;
                    sortPresenter.sortList = sortList;
                    App app = App.instance;
                    // The list is cached under SAVESORT before onComplete shows it.
                    CacheManager.getInstance().put("SAVESORT", sortPresenter.sortList);
                    return;
                }
                return;
            default:
                BookInfoContainer bookInfoContainer = (BookInfoContainer) obj;
                BookInfos bookInfo = bookInfoContainer.getInfo();
                BookDetailPresenter bookDetailPresenter = (BookDetailPresenter) target;
                // Details are shown only when both the info and the screen exist. Missing info
                // leads to showLoadError.
                if (!(bookInfo == null || bookDetailPresenter.value == null)) {
                    ((XQActivity) bookDetailPresenter.value).showBookInfo(bookInfo, bookInfoContainer.getBooks());
                    return;
                }
                ((XQActivity) bookDetailPresenter.value).showLoadError();
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // No branch does anything on subscribe; the returned Disposable is not kept.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                return;
        }
    }
}
