/*
 * Builds the greenDAO entry point for a database holding three tables, one per DAO class. The
 * constructor registers each DAO class so its configuration lands in the inherited config map.
 * OpenHelper creates the tables through createAllTables the first time the file is opened. Each
 * newSession call hands that map to a fresh BookDaoSession. The session looks up all three classes
 * in the map, so each one must be registered here first.
 */
package bookdao;

import android.content.Context;

import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.dao.DataChapterDao;
import com.cydetro.bookreader.dao.ZBookDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class BookDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public BookDaoMaster(Database database, int schemaVersion) {
        super(database, schemaVersion);
        // The order of registration does not matter, but BookDaoSession clones the entry for each
        // of these classes. Dropping one would make its map lookup return null and fail there.
        registerDaoClass(ZBookDao.class);
        registerDaoClass(ChapterDao.class);
        registerDaoClass(DataChapterDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        ZBookDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
        DataChapterDao.createTable(db, ifNotExists);
    }

    /**
     * Opens the database file and creates the tables on first use.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // With ifNotExists false, the create statements have no IF NOT EXISTS guard. This
            // relies on onCreate only running against a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new BookDaoSession(super.db, type, super.daoConfigMap);
    }

    @Override
    public BookDaoSession newSession() {
        // The no-argument form fixes the identity scope to Session, so entities loaded through one
        // session are cached for that session only.
        return new BookDaoSession(super.db, IdentityScopeType.Session, super.daoConfigMap);
    }
}
