package app.dispatch;

import com.cydetro.bookreader.widget.page.data.Chapter;

import storage.ChapterStorage;

/**
 * Whether a chapter's text is in the book cache.
 */
public final class CharsetConfig {

    public static boolean hasCache(Chapter chapter) {
        return ChapterStorage.getChapterFile(chapter.bookId, chapter.getCurrIndex(), chapter.tit).exists();
    }
}
