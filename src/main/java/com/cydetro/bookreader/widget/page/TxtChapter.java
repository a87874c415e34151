package com.cydetro.bookreader.widget.page;

/**
 * Load state of one chapter in the reader (ChapterPages.status).
 */
public final class TxtChapter {

    public enum Status {
        LOADING, FINISH, ERROR, EMPTY, CATEGORY_EMPTY, CHANGE_SOURCE
    }
}
