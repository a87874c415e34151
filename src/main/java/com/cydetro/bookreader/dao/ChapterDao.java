/*
 * Converts Chapter objects to and from rows of the CHAPTER table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads fill insert and update statements,
 * readEntity builds or refills a Chapter from a cursor, and Properties names the columns for query
 * builders. Column position is the shared contract: the CREATE TABLE order, bind indexes 1 to 9,
 * cursor offsets 0 to 8 and each Property ordinal must all agree, so a new column means changing
 * all four together. The key is the nullable Long id, which SQLite assigns on insert and
 * updateKeyAfterInsert copies back.
 */
package com.cydetro.bookreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import bookdao.BookDaoSession;

import com.cydetro.bookreader.widget.page.data.Chapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Chapter (one entry of a book's chapter list) to the table CHAPTER, keyed by the
 * autoincrement _id.
 */
public class ChapterDao extends AbstractDao<Chapter, Long> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * With ifNull true the statement becomes CREATE TABLE IF NOT EXISTS, so it does nothing on an
     * existing table; with false, an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNull) {
        String sql = "CREATE TABLE ";
        if (ifNull) {
            sql += "IF NOT EXISTS ";
        }
        // CURR_INDEX is the only NOT NULL data column, matching the primitive int currIndex that
        // is bound and read without a null check; the other columns map to nullable Long or String
        // fields.
        sql += "\"CHAPTER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" TEXT,\"TIT\" TEXT,\"BOOK_ID\" TEXT,\"CURR_INDEX\" INTEGER NOT NULL ,\"START\" INTEGER,\"END\" INTEGER,\"CHAPTER_CACHE_CODE\" TEXT,\"CHAPTER_BASE_URL\" TEXT);";
        db.execSQL(sql);
    }

    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from throwing when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER\"");
    }

    public ChapterDao(DaoConfig config) {
        super(config);
    }

    public ChapterDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // Clearing first matters when a statement is reused: any field that is null now would
        // otherwise keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and for an INTEGER PRIMARY KEY AUTOINCREMENT column
        // that makes SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(3, tit);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        // currIndex is a primitive, so it is always bound; a chapter at position 0 stores 0, never
        // NULL.
        stmt.bindLong(5, entity.getCurrIndex());
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end);
        }
        String chapterCacheCode = entity.getChapterCacheCode();
        if (chapterCacheCode != null) {
            stmt.bindString(8, chapterCacheCode);
        }
        String chapterBaseUrl = entity.getChapterBaseUrl();
        if (chapterBaseUrl != null) {
            stmt.bindString(9, chapterBaseUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Same binding as the Database overload but for the raw Android SQLiteStatement; the two
        // must stay identical index for index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(3, tit);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        stmt.bindLong(5, entity.getCurrIndex());
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end);
        }
        String chapterCacheCode = entity.getChapterCacheCode();
        if (chapterCacheCode != null) {
            stmt.bindString(8, chapterCacheCode);
        }
        String chapterBaseUrl = entity.getChapterBaseUrl();
        if (chapterBaseUrl != null) {
            stmt.bindString(9, chapterBaseUrl);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the slice that begins at offset, so the same code can read this
        // entity out of a wider joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Chapter readEntity(Cursor cursor, int offset) {
        // Arguments follow the Chapter constructor's order, which is also the column order; isNull
        // is checked first because getLong and getString cannot report a NULL column as an absent
        // value.
        return new Chapter( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tit
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
                cursor.getInt(offset + 4), // currIndex
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapterCacheCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // chapterBaseUrl
        );
    }

    @Override
    public final void readEntity(Cursor cursor, Chapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, because CURR_INDEX is NOT NULL and always has a value.
        entity.setCurrIndex(cursor.getInt(offset + 4));
        entity.setStart(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setChapterCacheCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterBaseUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(Chapter entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is _id itself, so writing it back gives the entity
        // its key; the first row inserted into a new table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(Chapter entity) {
        // Gives null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean hasKey(Chapter entity) {
        // False until the entity has been inserted or its id set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals match the cursor offsets and the last argument is the SQL column name; ChapterStore
     * filters on BookId and sorts on CurrIndex through these.
     */
    public static class Properties {
        /**
         * The true argument marks Id as the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property Tit = new Property(2, String.class, "tit", false, "TIT");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property CurrIndex = new Property(4, int.class, "currIndex", false, "CURR_INDEX");
        public final static Property Start = new Property(5, Long.class, "start", false, "START");
        public final static Property End = new Property(6, Long.class, "end", false, "END");
        public final static Property ChapterCacheCode = new Property(7, String.class, "chapterCacheCode", false, "CHAPTER_CACHE_CODE");
        public final static Property ChapterBaseUrl = new Property(8, String.class, "chapterBaseUrl", false, "CHAPTER_BASE_URL");
    }
}
