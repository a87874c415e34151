package cache;

import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.widget.page.data.CacheChapter;
import com.cydetro.bookreader.widget.page.data.Chapter;

import java.util.List;

import app.dispatch.CharsetConfig;
import database.DatabaseHolder;
import storage.ChapterStorage;

/**
 * A book's stored chapter list (database) and whether a chapter's text is in the book cache.
 */
public final class ChapterStore {
    private ChapterStore() {}

    /** The stored chapters of the book in reading order. */
    public static List<Chapter> getChapters(String bookId) {
        return DatabaseHolder.getInstance().chapterDao.queryBuilder()
                .where(ChapterDao.Properties.BookId.eq(bookId))
                .orderAsc(ChapterDao.Properties.CurrIndex).list();
    }

    /** The same check as Chapter.getHasCache (CharsetConfig). */
    public static boolean isCached(Chapter chapter) {
        return CharsetConfig.hasCache(chapter);
    }

    public static boolean isCached(CacheChapter chapter) {
        return ChapterStorage.getChapterFile(chapter.getBookId(), chapter.getCurrChaIndex(), chapter.getCurrChaName()).exists();
    }
}
