package com.facebook.appevents;

import android.content.Intent;

import app.presenter.ReadChapterPresenter;
import app.ui.dialog.ActionCallback;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.service.DownService;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.data.ChapterDown;

/**
 * The reader's "cache the book" confirmation: queues the chapters from the current one to a (the
 * last) of the book being read with the download service.
 */
public final class n_2 implements ActionCallback {
    /**
     * Index of the book's last chapter.
     */
    public int a;
    public ReadActivity b;

    @Override
    public void onConfirm() {
        if (a < 0) return;
        ZBook book = ((ReadChapterPresenter) b.presenter).book;
        ChapterDown down = new ChapterDown();
        down.setId(book._id);
        down.setName(book.xsTitle);
        down.setCover(book.cover);
        down.setStartPosition(book.currChar);
        down.setEndPosition(a);
        Intent intent = new Intent(b, DownService.class);
        intent.setAction("APPENDTASK");
        intent.putExtra("DOWNSINGLE", down);
        b.startService(intent);
    }

    @Override
    public void onCancel() {
    }
}
