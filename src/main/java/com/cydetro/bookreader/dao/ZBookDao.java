/*
 * A greenDAO data access object that stores ZBook entities in the SQLite table ZBOOK, which has 43
 * columns keyed by the text column _ID. createTable and dropTable run the schema statements. The
 * two bindValues methods copy an entity's fields into a prepared statement, using 1-based
 * parameter positions. The readEntity methods and readKey read the same columns back from a
 * cursor, as 0-based positions counted from an offset. Properties describes each column by the
 * same position for query building, so the column list, the bind indices, the cursor positions and
 * the Property ordinals must all stay in the same order.
 */
package com.cydetro.bookreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import bookdao.BookDaoSession;

import com.cydetro.bookreader.bean.ZBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed on ZBook with a String key, so the base class looks up, caches and deletes rows by the _ID
 * text rather than by SQLite's numeric rowid.
 */
public class ZBookDao extends AbstractDao<ZBook, String> {

    /**
     * Table name used by the base class when it builds its own SQL. It must match the quoted name
     * written into createTable and dropTable.
     */
    public static final String TABLENAME = "ZBOOK";

    /**
     * Builds and runs the CREATE TABLE statement. ifNull set to true adds IF NOT EXISTS, so
     * calling it on a database that already has the table does nothing instead of failing. With
     * false, a second call raises an SQL error.
     */
    public static void createTable(Database db, boolean ifNull) {
        String sql = "CREATE TABLE ";
        if (ifNull) {
            sql += "IF NOT EXISTS ";
        }
        // The column order here fixes each column's position. Position p is bound as parameter p+1
        // and read at cursor offset+p. For example, PRAISE is the 35th column, so it is bound at
        // 35 and read at offset+34. Text columns may hold NULL. Every INTEGER and REAL column is
        // NOT NULL, which is why the binders always write those columns and the readers never
        // check them for NULL.
        sql += "\"ZBOOK\" (\"_ID\" TEXT PRIMARY KEY NOT NULL ,\"XS_AUTHOR\" TEXT,\"XS_INFO\" TEXT,\"PUT_FIRST_TIME\" TEXT,\"IS_CHECKED\" INTEGER NOT NULL ,\"SHOW_CHECK_BOX\" INTEGER NOT NULL ,\"PATH\" TEXT,\"XS_TITLE\" TEXT,\"HAS_CP\" INTEGER NOT NULL ,\"IS_IN_FIRST\" INTEGER NOT NULL ,\"IS_ADD\" INTEGER NOT NULL ,\"USER_VIEW\" INTEGER NOT NULL ,\"DAY_WORDS\" INTEGER NOT NULL ,\"LAST_CHAPTER\" TEXT,\"COVER\" TEXT,\"READ_TIME\" TEXT,\"READ_MILLS\" INTEGER NOT NULL ,\"UP_TIME\" TEXT,\"FIRST_TIME\" TEXT,\"CAN_CLEAN_CACHE\" INTEGER NOT NULL ,\"CP_COUNT\" INTEGER NOT NULL ,\"READED_CHA\" INTEGER NOT NULL ,\"CURR_CHAR\" INTEGER NOT NULL ,\"CURR_PAGE\" INTEGER NOT NULL ,\"CURR_CHA_NAME\" TEXT,\"EXIST_UPDATE\" INTEGER NOT NULL ,\"HAS_LOOK_BEFORE\" INTEGER NOT NULL ,\"CORRECT_TOTAL_COUNT\" INTEGER NOT NULL ,\"CP_READ\" INTEGER NOT NULL ,\"IS_WB\" INTEGER NOT NULL ,\"WORDS\" INTEGER NOT NULL ,\"SUB_LEI\" TEXT,\"ROLE\" TEXT,\"BIG_LEI\" TEXT,\"PRAISE\" REAL NOT NULL ,\"CP_NEW\" TEXT,\"IS_ADD_TO_HISTORY\" INTEGER NOT NULL ,\"IS_ADD_TO_SHELF\" INTEGER NOT NULL ,\"BOOK_UPDATE_TIME\" TEXT,\"LAST_CHAPTER_UPDATE_TIME\" TEXT,\"IS_BANNED\" INTEGER NOT NULL ,\"CATALOGUE_HASH_CODE\" TEXT,\"CURRENT_CHAPTER_CODE\" TEXT);";
        db.execSQL(sql);
    }

    /**
     * Drops the table and every stored book with it. ifExists set to true makes the call a no-op
     * when the table is absent; without it, dropping a missing table raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZBOOK\"";
        db.execSQL(sql);
    }

    /**
     * Builds the DAO from configuration alone, with no session passed to the base class.
     */
    public ZBookDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also hands the BookDaoSession to the base class so the
     * DAO belongs to that session.
     */
    public ZBookDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills an insert or update statement from the entity for the database-abstraction statement
     * type. It must produce the same parameter layout as the SQLiteStatement overload below, so
     * any column change has to be made in both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ZBook entity) {
        // Clearing first matters because string fields that are null are skipped below. Without
        // the clear, a reused statement would keep the previous entity's value in that slot
        // instead of binding NULL.
        stmt.clearBindings();
        String _id = entity.get_id();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL. Because _ID is
        // declared PRIMARY KEY NOT NULL, such an insert fails, so callers must set the id before
        // saving.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(2, xsAuthor);
        }

        String xsInfo = entity.getXsInfo();
        if (xsInfo != null) {
            stmt.bindString(3, xsInfo);
        }

        String putFirstTime = entity.getPutFirstTime();
        if (putFirstTime != null) {
            stmt.bindString(4, putFirstTime);
        }
        // Booleans are stored as 1 or 0 in NOT NULL INTEGER columns. readEntity turns them back
        // with a check that the value is not zero, so true goes in as 1 and comes back as true.
        stmt.bindLong(5, entity.getIsChecked() ? 1L : 0L);
        stmt.bindLong(6, entity.getShowCheckBox() ? 1L : 0L);

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String xsTitle = entity.getXsTitle();
        if (xsTitle != null) {
            stmt.bindString(8, xsTitle);
        }
        stmt.bindLong(9, entity.getHasCp() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsInFirst() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsAdd() ? 1L : 0L);
        // Int fields are widened to long for bindLong. The column is INTEGER, so any int value
        // round-trips unchanged through getInt.
        stmt.bindLong(12, entity.getUserView());
        stmt.bindLong(13, entity.getDayWords());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(14, lastChapter);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(15, cover);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(16, readTime);
        }
        // readMills is already a long and goes in whole. It is read back with getLong, not getInt,
        // so values above the int range survive.
        stmt.bindLong(17, entity.getReadMills());

        String upTime = entity.getUpTime();
        if (upTime != null) {
            stmt.bindString(18, upTime);
        }

        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(19, firstTime);
        }
        stmt.bindLong(20, entity.getCanCleanCache() ? 1L : 0L);
        stmt.bindLong(21, entity.getCpCount());
        stmt.bindLong(22, entity.getReadedCha());
        stmt.bindLong(23, entity.getCurrChar());
        stmt.bindLong(24, entity.getCurrPage());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(25, currChaName);
        }
        stmt.bindLong(26, entity.getExistUpdate() ? 1L : 0L);
        stmt.bindLong(27, entity.getHasLookBefore() ? 1L : 0L);
        stmt.bindLong(28, entity.getCorrectTotalCount());
        stmt.bindLong(29, entity.getCpRead());
        // isWb and isBanned (bound at 41) are plain ints, not booleans. They are stored and read
        // back as whole numbers with no 1/0 conversion.
        stmt.bindLong(30, entity.getIsWb());
        stmt.bindLong(31, entity.getWords());

        String subLei = entity.getSubLei();
        if (subLei != null) {
            stmt.bindString(32, subLei);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(33, role);
        }

        String bigLei = entity.getBigLei();
        if (bigLei != null) {
            stmt.bindString(34, bigLei);
        }
        // praise is the only REAL column. It is bound as a double and read back with getDouble at
        // offset+34.
        stmt.bindDouble(35, entity.getPraise());

        String cpNew = entity.getCpNew();
        if (cpNew != null) {
            stmt.bindString(36, cpNew);
        }
        stmt.bindLong(37, entity.getIsAddToHistory() ? 1L : 0L);
        stmt.bindLong(38, entity.getIsAddToShelf() ? 1L : 0L);

        String bookUpdateTime = entity.getBookUpdateTime();
        if (bookUpdateTime != null) {
            stmt.bindString(39, bookUpdateTime);
        }

        String lastChapterUpdateTime = entity.getLastChapterUpdateTime();
        if (lastChapterUpdateTime != null) {
            stmt.bindString(40, lastChapterUpdateTime);
        }
        stmt.bindLong(41, entity.getIsBanned());

        String catalogueHashCode = entity.getCatalogueHashCode();
        if (catalogueHashCode != null) {
            stmt.bindString(42, catalogueHashCode);
        }

        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            stmt.bindString(43, currentChapterCode);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's own SQLiteStatement. Both
     * overloads must bind identical indices, or rows written through one path would be read back
     * with fields shifted.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ZBook entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(2, xsAuthor);
        }

        String xsInfo = entity.getXsInfo();
        if (xsInfo != null) {
            stmt.bindString(3, xsInfo);
        }

        String putFirstTime = entity.getPutFirstTime();
        if (putFirstTime != null) {
            stmt.bindString(4, putFirstTime);
        }
        stmt.bindLong(5, entity.getIsChecked() ? 1L : 0L);
        stmt.bindLong(6, entity.getShowCheckBox() ? 1L : 0L);

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String xsTitle = entity.getXsTitle();
        if (xsTitle != null) {
            stmt.bindString(8, xsTitle);
        }
        stmt.bindLong(9, entity.getHasCp() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsInFirst() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsAdd() ? 1L : 0L);
        stmt.bindLong(12, entity.getUserView());
        stmt.bindLong(13, entity.getDayWords());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(14, lastChapter);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(15, cover);
        }

        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(16, readTime);
        }
        stmt.bindLong(17, entity.getReadMills());

        String upTime = entity.getUpTime();
        if (upTime != null) {
            stmt.bindString(18, upTime);
        }

        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(19, firstTime);
        }
        stmt.bindLong(20, entity.getCanCleanCache() ? 1L : 0L);
        stmt.bindLong(21, entity.getCpCount());
        stmt.bindLong(22, entity.getReadedCha());
        stmt.bindLong(23, entity.getCurrChar());
        stmt.bindLong(24, entity.getCurrPage());

        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(25, currChaName);
        }
        stmt.bindLong(26, entity.getExistUpdate() ? 1L : 0L);
        stmt.bindLong(27, entity.getHasLookBefore() ? 1L : 0L);
        stmt.bindLong(28, entity.getCorrectTotalCount());
        stmt.bindLong(29, entity.getCpRead());
        stmt.bindLong(30, entity.getIsWb());
        stmt.bindLong(31, entity.getWords());

        String subLei = entity.getSubLei();
        if (subLei != null) {
            stmt.bindString(32, subLei);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(33, role);
        }

        String bigLei = entity.getBigLei();
        if (bigLei != null) {
            stmt.bindString(34, bigLei);
        }
        stmt.bindDouble(35, entity.getPraise());

        String cpNew = entity.getCpNew();
        if (cpNew != null) {
            stmt.bindString(36, cpNew);
        }
        stmt.bindLong(37, entity.getIsAddToHistory() ? 1L : 0L);
        stmt.bindLong(38, entity.getIsAddToShelf() ? 1L : 0L);

        String bookUpdateTime = entity.getBookUpdateTime();
        if (bookUpdateTime != null) {
            stmt.bindString(39, bookUpdateTime);
        }

        String lastChapterUpdateTime = entity.getLastChapterUpdateTime();
        if (lastChapterUpdateTime != null) {
            stmt.bindString(40, lastChapterUpdateTime);
        }
        stmt.bindLong(41, entity.getIsBanned());

        String catalogueHashCode = entity.getCatalogueHashCode();
        if (catalogueHashCode != null) {
            stmt.bindString(42, catalogueHashCode);
        }

        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            stmt.bindString(43, currentChapterCode);
        }
    }

    /**
     * The key sits in the first selected column, so it is read at offset+0. A NULL there gives a
     * null key instead of an exception.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new ZBook from one cursor row, passing all 43 columns to the constructor in table
     * order. offset is the position of _ID in the result. For example, with offset 5 the id is
     * read from column 5 and praise from column 39. This lets the row come from a query whose
     * leading columns belong to something else.
     */
    @Override
    public final ZBook readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull and become null. The NOT NULL numeric
        // columns are read directly. Boolean columns are read with getShort and compared to zero,
        // so any non-zero stored value, not only 1, becomes true.
        ZBook entity = new ZBook( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xsAuthor
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xsInfo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // putFirstTime
                cursor.getShort(offset + 4) != 0, // isChecked
                cursor.getShort(offset + 5) != 0, // showCheckBox
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xsTitle
                cursor.getShort(offset + 8) != 0, // hasCp
                cursor.getShort(offset + 9) != 0, // isInFirst
                cursor.getShort(offset + 10) != 0, // isAdd
                cursor.getInt(offset + 11), // userView
                cursor.getInt(offset + 12), // dayWords
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastChapter
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cover
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // readTime
                cursor.getLong(offset + 16), // readMills
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // upTime
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // firstTime
                cursor.getShort(offset + 19) != 0, // canCleanCache
                cursor.getInt(offset + 20), // cpCount
                cursor.getInt(offset + 21), // readedCha
                cursor.getInt(offset + 22), // currChar
                cursor.getInt(offset + 23), // currPage
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // currChaName
                cursor.getShort(offset + 25) != 0, // existUpdate
                cursor.getShort(offset + 26) != 0, // hasLookBefore
                cursor.getInt(offset + 27), // correctTotalCount
                cursor.getInt(offset + 28), // cpRead
                cursor.getInt(offset + 29), // isWb
                cursor.getInt(offset + 30), // words
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // subLei
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // role
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // bigLei
                cursor.getDouble(offset + 34), // praise
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // cpNew
                cursor.getShort(offset + 36) != 0, // isAddToHistory
                cursor.getShort(offset + 37) != 0, // isAddToShelf
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // bookUpdateTime
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // lastChapterUpdateTime
                cursor.getInt(offset + 40), // isBanned
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // catalogueHashCode
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42) // currentChapterCode
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing ZBook from the cursor row, including its id, using the
     * same positions as the constructor-based reader. This refreshes a cached instance in place
     * rather than creating a new one.
     */
    @Override
    public final void readEntity(Cursor cursor, ZBook entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setXsAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setXsInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPutFirstTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsChecked(cursor.getShort(offset + 4) != 0);
        entity.setShowCheckBox(cursor.getShort(offset + 5) != 0);
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setXsTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasCp(cursor.getShort(offset + 8) != 0);
        entity.setIsInFirst(cursor.getShort(offset + 9) != 0);
        entity.setIsAdd(cursor.getShort(offset + 10) != 0);
        entity.setUserView(cursor.getInt(offset + 11));
        entity.setDayWords(cursor.getInt(offset + 12));
        entity.setLastChapter(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCover(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReadTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReadMills(cursor.getLong(offset + 16));
        entity.setUpTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFirstTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCanCleanCache(cursor.getShort(offset + 19) != 0);
        entity.setCpCount(cursor.getInt(offset + 20));
        entity.setReadedCha(cursor.getInt(offset + 21));
        entity.setCurrChar(cursor.getInt(offset + 22));
        entity.setCurrPage(cursor.getInt(offset + 23));
        entity.setCurrChaName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExistUpdate(cursor.getShort(offset + 25) != 0);
        entity.setHasLookBefore(cursor.getShort(offset + 26) != 0);
        entity.setCorrectTotalCount(cursor.getInt(offset + 27));
        entity.setCpRead(cursor.getInt(offset + 28));
        entity.setIsWb(cursor.getInt(offset + 29));
        entity.setWords(cursor.getInt(offset + 30));
        entity.setSubLei(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRole(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBigLei(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPraise(cursor.getDouble(offset + 34));
        entity.setCpNew(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsAddToHistory(cursor.getShort(offset + 36) != 0);
        entity.setIsAddToShelf(cursor.getShort(offset + 37) != 0);
        entity.setBookUpdateTime(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLastChapterUpdateTime(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsBanned(cursor.getInt(offset + 40));
        entity.setCatalogueHashCode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCurrentChapterCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
    }

    /**
     * The key is the entity's own text id, so the numeric rowId SQLite returns after an insert is
     * ignored. The key stays whatever the entity already held.
     */
    @Override
    public final String updateKeyAfterInsert(ZBook entity, long rowId) {
        return entity.get_id();
    }

    /**
     * Unlike hasKey, this accepts a null entity and returns a null key for it.
     */
    @Override
    public final String getKey(ZBook entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity has an id set. It dereferences entity directly, so the argument
     * must not be null.
     */
    @Override
    public final boolean hasKey(ZBook entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may be updated and refreshed
     * in place, which the in-place readEntity supports.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * One Property per column. Each ordinal equals the column's cursor position and its bind index
     * minus one, and each also carries the Java field name and the column name. These objects are
     * what query conditions and ordering refer to, so they must match createTable exactly.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true. It matches the _ID TEXT PRIMARY KEY
         * column and the String key type of this DAO.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property XsAuthor = new Property(1, String.class, "xsAuthor", false, "XS_AUTHOR");
        public final static Property XsInfo = new Property(2, String.class, "xsInfo", false, "XS_INFO");
        public final static Property PutFirstTime = new Property(3, String.class, "putFirstTime", false, "PUT_FIRST_TIME");
        public final static Property IsChecked = new Property(4, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property ShowCheckBox = new Property(5, boolean.class, "showCheckBox", false, "SHOW_CHECK_BOX");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property XsTitle = new Property(7, String.class, "xsTitle", false, "XS_TITLE");
        public final static Property HasCp = new Property(8, boolean.class, "hasCp", false, "HAS_CP");
        public final static Property IsInFirst = new Property(9, boolean.class, "isInFirst", false, "IS_IN_FIRST");
        public final static Property IsAdd = new Property(10, boolean.class, "isAdd", false, "IS_ADD");
        public final static Property UserView = new Property(11, int.class, "userView", false, "USER_VIEW");
        public final static Property DayWords = new Property(12, int.class, "dayWords", false, "DAY_WORDS");
        public final static Property LastChapter = new Property(13, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Cover = new Property(14, String.class, "cover", false, "COVER");
        public final static Property ReadTime = new Property(15, String.class, "readTime", false, "READ_TIME");
        /**
         * Declared as long to match the getLong read and the long bind. A query condition on this
         * property compares against the full 64-bit value.
         */
        public final static Property ReadMills = new Property(16, long.class, "readMills", false, "READ_MILLS");
        public final static Property UpTime = new Property(17, String.class, "upTime", false, "UP_TIME");
        public final static Property FirstTime = new Property(18, String.class, "firstTime", false, "FIRST_TIME");
        public final static Property CanCleanCache = new Property(19, boolean.class, "canCleanCache", false, "CAN_CLEAN_CACHE");
        public final static Property CpCount = new Property(20, int.class, "cpCount", false, "CP_COUNT");
        public final static Property ReadedCha = new Property(21, int.class, "readedCha", false, "READED_CHA");
        public final static Property CurrChar = new Property(22, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(23, int.class, "currPage", false, "CURR_PAGE");
        public final static Property CurrChaName = new Property(24, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property ExistUpdate = new Property(25, boolean.class, "existUpdate", false, "EXIST_UPDATE");
        public final static Property HasLookBefore = new Property(26, boolean.class, "hasLookBefore", false, "HAS_LOOK_BEFORE");
        public final static Property CorrectTotalCount = new Property(27, int.class, "correctTotalCount", false, "CORRECT_TOTAL_COUNT");
        public final static Property CpRead = new Property(28, int.class, "cpRead", false, "CP_READ");
        public final static Property IsWb = new Property(29, int.class, "isWb", false, "IS_WB");
        public final static Property Words = new Property(30, int.class, "words", false, "WORDS");
        public final static Property SubLei = new Property(31, String.class, "subLei", false, "SUB_LEI");
        public final static Property Role = new Property(32, String.class, "role", false, "ROLE");
        public final static Property BigLei = new Property(33, String.class, "bigLei", false, "BIG_LEI");
        /**
         * Declared as double, matching the REAL column. It is the only floating-point property.
         */
        public final static Property Praise = new Property(34, double.class, "praise", false, "PRAISE");
        public final static Property CpNew = new Property(35, String.class, "cpNew", false, "CP_NEW");
        public final static Property IsAddToHistory = new Property(36, boolean.class, "isAddToHistory", false, "IS_ADD_TO_HISTORY");
        public final static Property IsAddToShelf = new Property(37, boolean.class, "isAddToShelf", false, "IS_ADD_TO_SHELF");
        public final static Property BookUpdateTime = new Property(38, String.class, "bookUpdateTime", false, "BOOK_UPDATE_TIME");
        public final static Property LastChapterUpdateTime = new Property(39, String.class, "lastChapterUpdateTime", false, "LAST_CHAPTER_UPDATE_TIME");
        public final static Property IsBanned = new Property(40, int.class, "isBanned", false, "IS_BANNED");
        public final static Property CatalogueHashCode = new Property(41, String.class, "catalogueHashCode", false, "CATALOGUE_HASH_CODE");
        /**
         * The last column at position 42, which is bind index 43. A column added to the table must
         * take the next ordinal, 43, along with matching bind and cursor positions in every method
         * above.
         */
        public final static Property CurrentChapterCode = new Property(42, String.class, "currentChapterCode", false, "CURRENT_CHAPTER_CODE");
    }

}
