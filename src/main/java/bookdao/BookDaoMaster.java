package bookdao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * A master owns the shared DAO configs; each session built from it gets its own copies with the
 * requested identity scope.
 */
public final class BookDaoMaster extends AbstractDaoMaster {

    public BookDaoMaster(Database database, int schemaVersion) {
        super(database, schemaVersion);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new BookDaoSession(super.db, type, super.daoConfigMap);
    }

    @Override
    public BookDaoSession newSession() {
        // With no type given, sessions use the Session identity scope.
        return new BookDaoSession(super.db, IdentityScopeType.Session, super.daoConfigMap);
    }
}
