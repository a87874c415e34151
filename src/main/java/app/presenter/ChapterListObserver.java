/*
 * Receives the chapter list response for the reading screen and decides, from the response code
 * and the chapters the ReadChapterPresenter already holds, whether ReadActivity gets a chapter
 * list or the error view. A code-0 response with data is rebuilt into a new Chapter list that
 * replaces the presenter's list and updates the book's chapter counts. That branch also hands the
 * raw data and the new list to two background TaskRunnable jobs. Every other outcome, including a
 * 304 or a failed request, reuses the presenter's current chapters if there are any.
 */
package app.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.dispatch.TaskRunnable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ChapterListResponse;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.ChapterListUtils;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.data.Chapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节列表请求的回调
 */
public final class ChapterListObserver implements Observer<Object> {

    /**
     * The presenter is shared mutable state: this observer reads and replaces its book, chapters
     * and disposables, and casts its value to ReadActivity.
     */
    public ChapterListObserver(ReadChapterPresenter presenter) {
        this.chapterState = presenter;
    }
    public final ReadChapterPresenter chapterState;


    @Override
    public void onSubscribe(Disposable d) {
                // The subscription is collected with the presenter's other subscriptions rather
                // than kept in this observer.
                chapterState.disposables.add(d);
    }

    @Override
    public void onNext(Object o) {
                ChapterListResponse chapterListResponse = (ChapterListResponse) o;
                Objects.toString(chapterListResponse);
                final int code = chapterListResponse.getCode();
                if (code == 304) {
                    //数据没有发生改变，直接读取现有章节
                    ((ReadActivity) chapterState.value).showChapters(chapterState.book, chapterState.chapters);
                    return;
                } else if (chapterListResponse.getCode() == 0 && chapterListResponse.getData() != null) {
                    ChapterListResponse.Data data = chapterListResponse.getData();
                    // Runs TaskRunnable code 22 with this observer and the raw data on AsyncTask's
                    // shared executor, so it proceeds alongside the list building below.
                    AsyncTask.execute(new TaskRunnable(22, this, data));


                    // Only the entries that filterValidChapters keeps are numbered; a null or
                    // empty result falls to the else branch, which reuses the presenter's
                    // chapters.
                    List<ChapterListResponse.Data.Cp> cps = ChapterListUtils.filterValidChapters(chapterListResponse.getData().getCps());
                    if (cps != null && !cps.isEmpty()) {
                        List<Chapter> chapters = new ArrayList<>();
                        for (int i = 0; i < cps.size(); i++) {
                            ChapterListResponse.Data.Cp cp = cps.get(i);
                            Chapter chapterCache = new Chapter();
                            chapterCache.setChapterCacheCode(cp.getM());
                            chapterCache.setChapterBaseUrl(data.getCpUrl());
                            chapterCache.bookId = chapterState.book._id;
                            chapterCache.tit = cp.getTit();
                            //这里号码是远端章节号
                            chapterCache.remoteId = cp.getNum();
                            // currIndex is the position in the filtered list and is independent of
                            // the remote number: filtered entries numbered 5, 7 and 9 get
                            // currIndex 0, 1 and 2 with remoteId 5, 7 and 9.
                            chapterCache.setCurrIndex(i); //当前索引
                            chapters.add(chapterCache);
                        }
                        chapterState.chapters = chapters;
                        if (chapterState.chapters.isEmpty()) {
                            ((ReadActivity) chapterState.value).showError();
                            return;
                        }
                        ChapterListUtils.syncCurrentChapter(chapterState.book, chapterState.chapters);
                        //更新book
                        chapterState.book.cpCount = chapterState.chapters.size();
                        // Both counts take the size of the filtered list, for example 3 in the
                        // case above.
                        chapterState.book.correctTotalCount = chapterState.chapters.size();
                        chapterState.book.existUpdate = false;//已更新
                        List<Chapter> chaps = chapterState.chapters;
                        chapterState.chapters = chaps;
                        // The new list is handed to TaskRunnable code 20 with the presenter, again
                        // on AsyncTask's executor, before the view is updated.
                        AsyncTask.execute(new TaskRunnable(20, chapterState, chaps));
                        // A rebuilt list is shown only when the book has a non-empty xsTitle;
                        // otherwise the error view appears even though chapters were parsed.
                        if (chapterState.book != null && !TextUtils.isEmpty(
                                chapterState.book.getXsTitle())) {
                            ((ReadActivity) chapterState.value).showChapters(chapterState.book, chapterState.chapters);
                        } else {
                            ((ReadActivity) chapterState.value).showError();
                        }
                    } else {
                        // Nothing valid came back, so previously held chapters take priority over
                        // the error view.
                        if (!chapterState.chapters.isEmpty()) {
                            ((ReadActivity) chapterState.value).showChapters(chapterState.book, chapterState.chapters);
                        } else {
                            ((ReadActivity) chapterState.value).showError();
                        }
                    }
                } else {
                    // For a non-zero code or missing data, the server message is toasted only when
                    // there is nothing to show and the message is non-empty; held chapters are
                    // shown without a toast.
                    if (chapterState.chapters.isEmpty()) {
                        if (!TextUtils.isEmpty(chapterListResponse.getMsg()))
                            CommonUtils.showToast(chapterListResponse.getMsg() == null ? App.getLocalizedString(R.string.error_get_data) : chapterListResponse.getMsg());
                        ((ReadActivity) chapterState.value).showError();
                    } else {
                        ((ReadActivity) chapterState.value).showChapters(chapterState.book, chapterState.chapters);
                    }
                }

    }

    @Override
    public void onError(Throwable e) {
        // A failed request keeps the reader usable with the chapters already held; this check also
        // accepts a null list.
        if (chapterState.chapters != null && !chapterState.chapters.isEmpty()) {
            ((ReadActivity) chapterState.value).showChapters(chapterState.book, chapterState.chapters);
        } else {
            ((ReadActivity) chapterState.value).showError();
        }


    }

    @Override
    public void onComplete() {
    }
}
