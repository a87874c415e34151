/*
 * Fetches chapter text over the network for a book reader, keeps it on disk and re-renders the
 * affected pages once each download finishes. loadChapter is the single entry point: it rejects a
 * request that duplicates one in progress, goes past the chapter list or would exceed the download
 * cap, then runs the request on a 20-thread pool and handles the result on the Android main
 * thread. The two lists, pendingUrls (chapter num strings) and loadingIndexes (chapter indexes),
 * are shared state: each is filled before a request starts and emptied in its callbacks.
 * readChapterFromCache reads a chapter back from the file path that ChapterStorage.saveChapter is
 * given keys for.
 */
package com.cydetro.bookreader.widget.page;

import android.annotation.SuppressLint;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.data.Chapter;
import com.cydetro.bookreader.widget.page.data.DataChapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import observer.SimpleObserver;
import storage.ChapterStorage;
import storage.StoragePaths;

public class NetPageLoader extends PageLoader {

    /**
     * Cap on pendingUrls; once 20 requests are in flight, loadChapter drops any new one rather
     * than queueing it.
     */
    private final static int PRE_LOAD_ALL_REACH = 20;
    public ExecutorService threadPool;
    public Scheduler scheduler;

    public NetPageLoader(ZPage pageView, ZBook book, PageContext context) {
        super(pageView, book, context);
        // subscribeOn(scheduler) runs both the emission and the network call in flatMap on this
        // pool, so up to 20 downloads can run at once.
        threadPool = Executors.newFixedThreadPool(20);
        scheduler = new ExecutorScheduler(threadPool);
    }

    // 章节加载完成后刷新对应页面
    private void dispatchPageUpdate(int chapterIndex) {
        // Calls the superclass versions rather than this class's overrides, so a finished download
        // redraws pages without starting another round of loadChapter calls.
        if (chapterIndex == pageIndex) {
            super.preloadForward();
        }
        if (chapterIndex == pageIndex - 1) {
            super.loadPreviousPage();
        }
        if (chapterIndex == (pageIndex + 1)) {
            super.preloadBackward();
        }
    }

    public List<String> pendingUrls = new ArrayList<>();
    public List<Integer> loadingIndexes = new ArrayList<>();

    @Override
    public void loadPreviousPage() {
        // Chapter 0 has no predecessor, so only the superclass call runs there.
        if (pageIndex >= 1) {
            loadChapter(pageIndex - 1);
        }
        super.loadPreviousPage();
    }

    @Override
    public void preloadAround() {
        // Requests a window of up to four chapters starting at the current one; with pageIndex 10
        // and correctTotalCount 12 only chapters 10 and 11 are requested.
        for (int i = pageIndex; i < Math.min(pageIndex + 4, book.correctTotalCount); i++) {
            loadChapter(i);
        }
        super.preloadForward();
    }

    public enum listHandle {
        ADD, REMOVE, CHECK,
    }

    /**
     * ADD does not check for duplicates and REMOVE drops only the first match; both return true,
     * and only CHECK reports whether the url is present.
     */
    public final synchronized boolean updatePendingUrls(listHandle type, String url) {
        if (type == listHandle.ADD) {
            pendingUrls.add(url);
            return true;
        } else if (type == listHandle.REMOVE) {
            pendingUrls.remove(url);
            return true;
        }
        int index = pendingUrls.indexOf(url);
        return index != -1;
    }

    @SuppressLint("DefaultLocale")
    public final synchronized void loadChapter(final int chapterIndex) {
        // An index already being downloaded is skipped, so repeated preload calls for the same
        // page start no second request.
        if (loadingIndexes.contains(chapterIndex)) {
            return;
        }
        if (pendingUrls.size() >= PRE_LOAD_ALL_REACH) {
            // 正在下载的数量已经超过了最大值不应该加入新的任务。
            return;
        }
        // The size test short-circuits before get(), so an index past the end of the list returns
        // without reaching get().
        if (chapterIndex >= ((ReadActivity) (context)).getChapterList().size()
                || updatePendingUrls(listHandle.CHECK
                , ((Chapter) ((ReadActivity) context).getChapterList().get(chapterIndex)).num)) {
            return;
        }


        if (book != null) {
            if (((ReadActivity) context).getChapterList().size() > 0) { //成功的加载了章节列表
                //加载网络章节内容
                final Chapter targetChapter = (Chapter) ((ReadActivity) context).getChapterList().get(chapterIndex);
                // Both lists are marked before the request starts, so calls made while it is still
                // running return early.
                loadingIndexes.add(chapterIndex);
                updatePendingUrls(listHandle.ADD, targetChapter.num);
                // Emits the index once and never completes; flatMap replaces it with the
                // chapter-content observable.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> e) {
                                e.onNext(chapterIndex);
                            }
                        })
                        .flatMap(new Function<Integer, ObservableSource<DataChapter>>() {
                            @Override
                            public ObservableSource<DataChapter> apply(Integer integer) {
                                return ChapterApi.getChapterContent2(targetChapter);
                            }
                        })
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver() {
                            @SuppressLint("DefaultLocale")
                            @Override

                            public void onNext(Object b) {
                                DataChapter result = (DataChapter) b;
                                /*
                                 * 当成章节加载失败的情况 下次重新请求该章节
                                 * */
                                if (result == null || result.chapter == null || result.chapter.body == null) {
                                    updatePendingUrls(listHandle.REMOVE, targetChapter.num);
                                    dispatchPageUpdate(chapterIndex);
                                } else {
                                    //存储章节到数据中
                                    long currentTimeMillis = System.currentTimeMillis();
                                    //小说一小时失效
                                    result.setTimeMillis(currentTimeMillis + TimeUnit.HOURS.toMillis(1));
                                    // The stored position and url come from targetChapter, so the
                                    // REMOVE and dispatch calls below use the same keys the
                                    // request was registered with.
                                    result.setChaPos(targetChapter.getCurrIndex());
                                    result.id = book._id;
                                    result.setChaUrl(targetChapter.num);

                                    // Saved under the id, index and chapter name that
                                    // readChapterFromCache uses to build its file path.
                                    ChapterStorage.saveChapter(targetChapter.getId(),
                                            targetChapter.getCurrIndex(),
                                            targetChapter.getDurChapterName(),
                                            result.getDurChapterContent());

                                    updatePendingUrls(listHandle.REMOVE, result.getChaUrl());
                                    dispatchPageUpdate(result.getChaPos());
                                }
                                // Runs on both the success and failure branches, freeing the index
                                // for a later reload.
                                if (loadingIndexes.contains(chapterIndex)) {
                                    loadingIndexes.remove((Integer) chapterIndex);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error clears both lists but does not redraw any page.
                                if (loadingIndexes.contains(chapterIndex)) {
                                    loadingIndexes.remove((Integer) chapterIndex);
                                }
                                updatePendingUrls(listHandle.REMOVE, targetChapter.num);
                            }

                            // Each subscription is added to disposables, a collection this class
                            // does not declare.
                            @Override
                            public void onSubscribe(Disposable d) {
                                /*设置Disposable*/
                                disposables.add(d);
                            }
                        });
            }

        }
    }

    @Override
    public String readChapterFromCache(Chapter chapter) {
        // Path is BOOK_CACHE_DIR, then the book folder, a separator and the chapter file name with
        // ".nb" appended.
        File file = new File(StoragePaths.BOOK_CACHE_DIR + ChapterStorage.getBookFolder(chapter.getId()) + File.separator
                + ChapterStorage.getChapterFileName(chapter.getCurrIndex(), chapter.getDurChapterName()) + ".nb");
        if (file.exists()) {//读取缓存的小说内容
            FileInputStream fis = null;
            byte[] bytes = null;
            /*读取流*/
            try {
                fis = new FileInputStream(file);
                // Copies the file in 1000-byte chunks until read returns -1.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                /*读取*/
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                /*关闭*/
                fis.close();
                bos.close();
                bytes = bos.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Closes the input stream if an exception skipped the close inside the try block.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // A read failure leaves bytes null, so it returns null, just as a missing file does.
            if (bytes == null) {
                return null;
            }
            // Decodes with ChapterStorage.CHARSET.
            return new String(bytes, ChapterStorage.CHARSET);
        } else {
            return null;
        }
    }

    @Override
    public void preloadForward() {
        // Same four-chapter window as preloadAround, then the superclass forward step.
        for (int i = pageIndex; i < Math.min(pageIndex + 4, book.correctTotalCount); i++) {
            loadChapter(i);
        }
        super.preloadForward();
    }

    @Override
    public void preloadBackward() {
        // Also loads forward from pageIndex before the superclass backward step.
        for (int i = pageIndex; i < Math.min(pageIndex + 4, book.correctTotalCount); i++) {
            loadChapter(i);
        }
        super.preloadBackward();
    }

}
