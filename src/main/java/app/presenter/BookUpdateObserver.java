/*
 * Handles the reply to the shelf update check that RecommendPresenter.refreshBooks starts. Code
 * 304 is ignored, and code 0 with data passes the data to a TaskRunnable on the AsyncTask pool.
 * Completion or error clears the presenter's loading flag, which lets refreshBooks run again. On
 * error the fragment shows the network state if the presenter has no books, and otherwise shows
 * the shelf books captured at request time.
 */
package app.presenter;

import android.os.AsyncTask;

import app.dispatch.TaskRunnable;
import com.cydetro.bookreader.bean.BookUpdateInfo;
import com.cydetro.bookreader.ui.fragment.CenterFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class BookUpdateObserver implements Observer<Object> {
    /**
     * The shelf list from refreshBooks, shown again if the update check fails.
     */
    public final ArrayList pendingBooks;
    public final RecommendPresenter presenter;

    public BookUpdateObserver(RecommendPresenter recommendPresenter, ArrayList arrayList) {
        this.presenter = recommendPresenter;
        this.pendingBooks = arrayList;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
        this.presenter.loading = false;
    }

    @Override
    public final void onError(Throwable th) {
        RecommendPresenter recommendPresenter = this.presenter;
        if (recommendPresenter.books == null) {
            ((CenterFragment) recommendPresenter.value).showNetworkState();
        } else {
            ((CenterFragment) recommendPresenter.value).showBooks(this.pendingBooks);
        }
        recommendPresenter.loading = false;
    }

    @Override
    public final void onNext(Object obj) {
        BookUpdateInfo bookUpdateInfo = (BookUpdateInfo) obj;
        if (bookUpdateInfo.getCode() == 304) {
            return;
        }
        if (bookUpdateInfo.getCode() == 0) {
            List<BookUpdateInfo.Data> data = bookUpdateInfo.getData();
            if (data != null) {
                // The data is processed off the main thread, and onComplete may clear loading
                // before that task has finished.
                AsyncTask.execute(new TaskRunnable(18, this, data));
            }
        }
    }
}
