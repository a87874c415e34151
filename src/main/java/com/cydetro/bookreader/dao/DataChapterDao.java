/*
 * Converts DataChapter objects to and from rows of DATA_CHAPTER for greenDAO, in the same shape as
 * ChapterDao but with a String key supplied by the caller. The key column ID comes last, so it is
 * bind index 4, cursor offset 3 and Property ordinal 3, which is why readKey reads offset 3 rather
 * than 0. SQLite does not generate a TEXT key, so an entity must carry its id before insert, and
 * updateKeyAfterInsert ignores the row id.
 */
package com.cydetro.bookreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import bookdao.BookDaoSession;

import com.cydetro.bookreader.widget.page.data.DataChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DataChapter to the table DATA_CHAPTER, keyed by its String id; its chapter content is not
 * stored.
 */
public class DataChapterDao extends AbstractDao<DataChapter, String> {

    public static final String TABLENAME = "DATA_CHAPTER";

    public static void createTable(Database db, boolean ifNull) {
        String sql = "CREATE TABLE ";
        if (ifNull) {
            sql += "IF NOT EXISTS ";
        }
        // ID is TEXT PRIMARY KEY NOT NULL, so an insert whose id is null fails the NOT NULL
        // constraint, and a second row with the same id violates the key.
        sql += "\"DATA_CHAPTER\" (\"CHA_URL\" TEXT,\"CHA_POS\" INTEGER,\"TIME_MILLIS\" INTEGER,\"ID\" TEXT PRIMARY KEY NOT NULL );";
        db.execSQL(sql);
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_CHAPTER\"");
    }

    public DataChapterDao(DaoConfig config) {
        super(config);
    }

    public DataChapterDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DataChapter entity) {
        stmt.clearBindings();
        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }
        Integer chaPos = entity.getChaPos();
        // chaPos is a boxed Integer, so an unset position stays NULL instead of becoming 0;
        // bindLong widens the int.
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }
        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DataChapter entity) {
        // Mirrors the Database overload for SQLiteStatement; the bind indexes must stay in step
        // with it.
        stmt.clearBindings();
        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }
        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }
        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Offset 3 because ID is the fourth column in this table's order.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public final DataChapter readEntity(Cursor cursor, int offset) {
        // The isNull guards make NULL CHA_POS and TIME_MILLIS come back as null rather than 0.
        return new DataChapter( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chaUrl
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // id
        );
    }

    @Override
    public final void readEntity(Cursor cursor, DataChapter entity, int offset) {
        entity.setChaUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(DataChapter entity, long rowId) {
        // The SQLite row id is not the key here, so the id already on the entity is returned
        // unchanged.
        return entity.getId();
    }

    @Override
    public final String getKey(DataChapter entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean hasKey(DataChapter entity) {
        // An entity without an id has no key, and because ID is NOT NULL it also cannot be
        // inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property ChaUrl = new Property(0, String.class, "chaUrl", false, "CHA_URL");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        /**
         * Id is the only property marked as primary key, and its ordinal 3 matches its column
         * position.
         */
        public final static Property Id = new Property(3, String.class, "id", true, "ID");
    }
}
