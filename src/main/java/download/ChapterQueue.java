package download;

import app.bookshelf.ChapterCacheCallback;
import app.dispatch.ActionDispatcher;

import com.cydetro.bookreader.service.DownService;
import com.cydetro.bookreader.widget.page.data.CacheChapter;
import com.cydetro.bookreader.widget.page.data.Chapter;
import com.cydetro.bookreader.widget.page.data.ChapterDown;

import content.ChapterContentLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

/**
 * One book's task in DownService: queues the chapters of its range that are not cached yet
 * (ChapterCacheCallback), then fetches them one after another on the service's single-thread
 * scheduler through the reader's content loader, which stores each in the book cache. The task
 * sits in the service's tasks under its id while it runs.
 */
public class ChapterQueue extends ChapterDownloader {
    public final DownService service;
    public final int id;
    public final ChapterDown chapterDown;
    /** The entry whose progress the notification shows. */
    public final ChapterDown progress;
    public volatile boolean running = true;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ChapterQueue(DownService service, int id, ChapterDown chapterDown, ChapterDown progress) {
        this.service = service;
        this.id = id;
        this.chapterDown = chapterDown;
        this.progress = progress;
        synchronized (service) {
            service.tasks.put(id, this);
        }
        disposables.add(Observable.create(new ChapterCacheCallback(this, chapterDown))
                .subscribeOn(service.scheduler)
                .subscribe(down -> next(), error -> finish()));
    }

    /** Takes the next pending chapter that is not cached yet; none left ends the task. */
    private void next() {
        if (!running) return;
        disposables.add(Observable.create(new ActionDispatcher(this, 0))
                .subscribeOn(service.scheduler)
                .subscribe(chapter -> download((CacheChapter) chapter), error -> finish(), this::finish));
    }

    /** A chapter that fails is left uncached and not counted; the task goes on with the next. */
    private void download(CacheChapter c) {
        try {
            ChapterContentLoader.text(new Chapter(null, c.getRemoteId(), c.getCurrChaName(), c.getBookId(),
                    c.getCurrChaIndex(), null, null, c.getChapterCode(), c.getChapterBaseUrl()), c.getBookId());
            progress.successCountAdd();
        } catch (IOException e) {
            e.printStackTrace();
        }
        markDone(c);
        if (running) {
            service.updateNotification(c, progress);
            next();
        }
    }

    private void finish() {
        cancel();
        synchronized (service) {
            if (service.isIdle()) service.stopSelf();
        }
    }

    public void cancel() {
        running = false;
        disposables.dispose();
        synchronized (service) {
            service.tasks.remove(id);
        }
    }
}
