/*
 * Receives the finished-books list for one list type and stores each result on the owning
 * EndBooksHolder. onComplete shows the stored list on the DoneActivity when both the list and the
 * screen exist. It then caches the list under SAVEDONEBOOK followed by the type number, for
 * example SAVEDONEBOOK2, so each type has its own cache slot. onError shows any list received
 * earlier in the stream.
 */
package app.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.EndBooks;
import com.cydetro.bookreader.ui.activity.DoneActivity;
import java.util.Objects;
import app.cache.CacheManager;

public final class EndBooksObserver implements Observer<Object> {
    public final int type;
    public final EndBooksHolder owner;

    public EndBooksObserver(EndBooksHolder endBooksHolder, int i) {
        this.owner = endBooksHolder;
        this.type = i;
    }

    @Override
    public final void onComplete() {
        EndBooksHolder endBooksHolder = this.owner;
        EndBooks endBooks = endBooksHolder.endBooks;
        if (endBooks != null) {
            if (endBooksHolder.value != null) {
                ((DoneActivity) endBooksHolder.value).showBooks(endBooks);
            }
        }
        App app = App.instance;
        // The cache write runs even when no result arrived, so it may store null.
        CacheManager.getInstance().put("SAVEDONEBOOK" + type, endBooksHolder.endBooks);
    }

    @Override
    public final void onError(Throwable th) {
        EndBooksHolder endBooksHolder = this.owner;
        EndBooks endBooks = endBooksHolder.endBooks;
        if (endBooks != null) {
            ((DoneActivity) endBooksHolder.value).showBooks(endBooks);
        } else {
            Objects.requireNonNull(endBooksHolder.value);
        }
        th.getMessage();
    }

    @Override
    public final void onNext(Object obj) {
        EndBooks endBooks = (EndBooks) obj;
        Objects.toString(endBooks);
        // Each later emission replaces the earlier one, so only the last list is shown and cached.
        this.owner.endBooks = endBooks;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
