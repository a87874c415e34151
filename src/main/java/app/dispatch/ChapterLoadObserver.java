/*
 * Receives the outcome of one chapter load on behalf of a ChapterLoader. Each subscription handle
 * is added to the loader's subscriptions. On success, the chapter goes to
 * ChapterLoader.onChapterLoaded. On failure, an ERROR placeholder goes into the primary or
 * secondary holder chosen by mode, and the page is then redrawn.
 */
package app.dispatch;

import io.reactivex.SingleObserver;

import com.cydetro.bookreader.widget.page.TxtChapter.Status;
import com.cydetro.bookreader.widget.page.anima.BaseAnimation.Direction;

import io.reactivex.disposables.Disposable;

public final class ChapterLoadObserver implements SingleObserver<Object> {
    /**
     * Chapter index given to the error placeholder.
     */
    public final int index;
    public final ChapterLoader loader;
    /**
     * 0 reports into the primary holder, anything else into the secondary one
     */
    public final int mode;

    public ChapterLoadObserver(ChapterLoader loader, int index, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.index = index;
    }


    /**
     * Both branches add the handle to the loader's subscriptions, so mode has no effect here.
     */
    @Override
    public final void onSubscribe(Disposable handle) {
        switch (this.mode) {
            case 0:
                this.loader.subscriptions.add(handle);
                return;
            default:
                this.loader.subscriptions.add(handle);
                return;
        }
    }

    /**
     * Both branches do the same work. The payload must be a ChapterPages, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                ChapterPages chapter = (ChapterPages) obj;
                ChapterLoader.onChapterLoaded(this.loader, chapter);
                return;
            }
            default: {
                ChapterPages chapter = (ChapterPages) obj;
                ChapterLoader.onChapterLoaded(this.loader, chapter);
                return;
            }
        }
    }


    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                // A chapter already at FINISH is kept, so a late error does not overwrite content
                // that loaded. A null or unfinished chapter is replaced by an ERROR page whose
                // title is the exception message, which may be null.
                if (this.loader.primaryHolder().chapter == null || this.loader.primaryHolder().chapter.status != Status.FINISH) {
                    this.loader.primaryHolder().chapter = new ChapterPages(this.index);
                    this.loader.primaryHolder().chapter.status = Status.ERROR;
                    this.loader.primaryHolder().chapter.title = th.getMessage();
                }
                break;
            default:
                if (this.loader.secondaryHolder().chapter == null || this.loader.secondaryHolder().chapter.status != Status.FINISH) {
                    this.loader.secondaryHolder().chapter = new ChapterPages(this.index);
                    this.loader.secondaryHolder().chapter.status = Status.ERROR;
                    this.loader.secondaryHolder().chapter.title = th.getMessage();
                }
                break;
        }
        // The error page is drawn once the placeholder is in place.
        this.loader.drawPage(Direction.NONE);
    }

}
