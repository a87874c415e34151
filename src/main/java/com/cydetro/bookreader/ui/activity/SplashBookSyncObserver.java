/*
 * Receives a book list on the splash screen, saves each book's reading progress, adds the books to
 * the shelf and records sync flags, then opens the main screen. An error shows a toast and opens
 * the main screen anyway, and onComplete does nothing, so navigation rests on onNext or onError.
 */
package com.cydetro.bookreader.ui.activity;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.bean.ZList;
import com.cydetro.bookreader.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.network.NetworkHub;
import shelf.BookDao;
import shelf.BookShelfManager;

public final class SplashBookSyncObserver implements Observer<Object> {
    public final SplashActivity activity;

    public SplashBookSyncObserver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override  // io.reactivex.Observer
    public final void onComplete() {
    }

    @Override  // io.reactivex.Observer
    public final void onError(Throwable throwable) {
        CommonUtils.showToast(2131755252);
        int n = SplashActivity.DEFAULT_COUNT;
        activity.startMainActivity();
    }

    @Override  // io.reactivex.Observer
    public final void onNext(Object object) {
        ZList recommendBookList = (ZList)object;
        // This flag is saved on every result, even when the list or its data is null.
        NetworkHub.getInstance(App.instance).saveBoolean("HASHUIFU", true);
        if(recommendBookList != null && recommendBookList.data != null) {
            for(int i = 0; i < recommendBookList.data.size(); ++i) {
                ZBook recommendBook = (ZBook)recommendBookList.data.get(i);
                String s = recommendBook.xsTitle;
                int i1 = recommendBook.cpRead;
                // A cpRead above 1 marks the book as started there: 7 sets currChar to 7 and
                // hasLookBefore true, while 1 leaves both fields unchanged though progress 1 is
                // still saved.
                if(i1 > 1) {
                    recommendBook.currChar = i1;
                    recommendBook.hasLookBefore = true;
                }
                BookDao.saveChapterProgress(i1, recommendBook._id);
            }
            BookShelfManager.addAllToShelf(recommendBookList.data);
            // These two values are written only when the list had data.
            NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
            NetworkHub.getInstance(App.instance).saveString("sync_status", "-1");
        }
        int n = SplashActivity.DEFAULT_COUNT;
        activity.startMainActivity();
    }

    @Override  // io.reactivex.Observer
    public final void onSubscribe(Disposable subscriptionHandle) {
    }
}
