package shelf;

import android.content.SharedPreferences;
import android.text.TextUtils;

import database.DatabaseHolder;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.utils.DateUtils;

import sorting.BookSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.network.NetworkHub;

/**
 * 本地书架数据管理类
 * Centralized manager for local bookshelf data: queries, add/remove, and history.
 */
public abstract class BookShelfManager {

    /** Add every book in the list to the shelf. */
    public static void addAllToShelf(List books) {
        // Every element must be a non-null ZBook, or the cast or flag assignment throws.
        for (int i = 0; i < books.size(); i++) {
            ZBook book = (ZBook) books.get(i);
            book.isAddToShelf = true;
            addToShelf(book);
        }
    }

    /** Add a single book to the shelf, keeping its read history flag. */
    public static void addToShelf(ZBook book) {
        if (book != null) {
            book.isAddToShelf = true;
            // insertOrReplace overwrites the whole stored row with this object, so the history
            // flag is read from the database first to avoid clearing it.
            book.isAddToHistory = isInHistory(book._id);
            if (book.isAddToHistory) {
                book.hasLookBefore = true;
            }
            DatabaseHolder.getInstance().bookDao.insertOrReplace(book);
        }
    }

    /** Record a book in the read history as read now, keeping its shelf flag. */
    public static void saveBook(ZBook book) {
        if (book != null) {
            book.isAddToHistory = true;
            book.isAddToShelf = isOnShelf(book._id);
            book.readTime = DateUtils.now();
            book.readMills = System.currentTimeMillis();
            DatabaseHolder.getInstance().bookDao.insertOrReplace(book);
        }
    }

    /** Delete all chapters for the given book. */
    public static void deleteChapters(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            ChapterDao chapterDao = DatabaseHolder.getInstance().chapterDao;
            // Chapters already loaded stay attached to the DAO session; only their rows are
            // deleted.
            chapterDao.queryBuilder().where(ChapterDao.Properties.BookId.eq(bookId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /** Return history books (addToHistory == true), newest read first. */
    public static List getHistoryBooks() {
        return DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties.IsAddToHistory.eq(true), new WhereCondition[0]).orderDesc(ZBookDao.Properties.ReadTime).list();
    }

    /** Count of books on the shelf (isAddToShelf == true, or neither on the shelf nor in history). */
    public static long countShelfBooks() {
        QueryBuilder builder = DatabaseHolder.getInstance().bookDao.queryBuilder();
        Property property = ZBookDao.Properties.IsAddToShelf;
        // Rows with neither flag count as shelf books. This matches getShelfBooks, which promotes
        // them.
        return builder.whereOr(
                property.eq(true),
                builder.and(
                        property.eq(false),
                        ZBookDao.Properties.IsAddToHistory.eq(false)
                )
        ).count();
    }

    /** Return the shelf books sorted by the saved sort type; books in neither list are put on the shelf. */
    public static ArrayList getShelfBooks() {
        // A missing preference defaults to 1. Only SORTTYPE 0 selects comparator 6; any other
        // value selects 5.
        boolean alreadyRead = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("SORTTYPE", 1) == 0;
        // Collections.sort is stable, so this database order decides the order among books the
        // comparator ties.
        List<ZBook> list = DatabaseHolder.getInstance().bookDao.queryBuilder().orderDesc(ZBookDao.Properties.PutFirstTime).orderDesc(ZBookDao.Properties.UpTime).orderDesc(ZBookDao.Properties.ReadTime).list();
        for (ZBook zbook : list) {
            if (!zbook.isAddToHistory && !zbook.isAddToShelf) {
                zbook.isAddToShelf = true;
            }
        }

        // Writes the promoted flags back so later queries such as isOnShelf agree with this
        // result.
        DatabaseHolder.getInstance().bookDao.updateInTx(list);
        ArrayList list2 = new ArrayList();
        for (ZBook zbook : list) {
            if (zbook.isAddToShelf) {
                list2.add(zbook);
            }
        }
        if (alreadyRead) {
            Collections.sort(list2, new BookSortComparator(6));
        } else {
            Collections.sort(list2, new BookSortComparator(5));
        }
        return list2;
    }

    /** Check whether a book id is in read history. */
    public static boolean isInHistory(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        // unique() expects at most one row per id; an empty id returns false without querying.
        return (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(bookId), new WhereCondition[]{ZBookDao.Properties.IsAddToHistory.eq(true)}).build().unique() != null;
    }

    /** Check whether a book id is on the shelf. */
    public static boolean isOnShelf(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        return (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(bookId), new WhereCondition[]{ZBookDao.Properties.IsAddToShelf.eq(true)}).build().unique() != null;
    }

    /** Return whether this book record has been added to shelf before (putFirstTime set). */
    public static boolean hasPutFirstTime(ZBook book) {
        // book must be non-null. A null id or an empty stored putFirstTime both count as never
        // placed.
        if (book._id != null) {
            ZBook dbBook = (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(book._id), new WhereCondition[0]).build().unique();
            if (dbBook != null) {
                return !TextUtils.isEmpty(dbBook.putFirstTime);
            }
        }
        return false;
    }

    /** Remove a book from the read history, keeping the record if it is on the shelf. */
    public static void removeFromHistory(ZBook book) {
        // book must be non-null. The stored shelf flag decides whether the row is rewritten or
        // deleted outright.
        book.isAddToShelf = isOnShelf(book._id);
        if (book.isAddToShelf) {
            book.isAddToHistory = false;
            DatabaseHolder.getInstance().bookDao.insertOrReplace(book);
        } else {
            DatabaseHolder.getInstance().bookDao.delete(book);
        }
    }

    /** Remove a book from the shelf, keeping the record if it is in the read history. */
    public static void updateHistoryStatus(ZBook book) {
        if (book != null) {
            book.isAddToHistory = isInHistory(book._id);
            if (book.isAddToHistory) {
                book.isAddToShelf = false;
                // A book still in history keeps its row with only the shelf flag cleared.
                DatabaseHolder.getInstance().bookDao.insertOrReplace(book);
            } else {
                DatabaseHolder.getInstance().bookDao.delete(book);
            }
        }
    }

    /** Update the stored record of a book, only if one with its id exists. */
    public static void updateBook(ZBook book) {
        if (book != null) {
            String bookId = book._id;
            // Checks existence first, so a book with no stored row is never written here.
            if (!TextUtils.isEmpty(bookId)
                    && (ZBook) DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(bookId), new WhereCondition[0]).build().unique() != null) {
                DatabaseHolder.getInstance().bookDao.update(book);
            }
        }
    }

}
