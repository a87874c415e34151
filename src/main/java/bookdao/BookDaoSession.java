/*
 * Sets up one greenDAO session over a shared database. The constructor copies each registered DAO
 * configuration from the master's map and applies the requested identity scope to the copy. It
 * then builds the three DAOs and registers each one against its entity class. Only the book and
 * chapter DAOs are kept as public fields; the data-chapter DAO is reachable only through the
 * session's registration.
 */
package bookdao;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ChapterDao;
import com.cydetro.bookreader.dao.DataChapterDao;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.widget.page.data.Chapter;
import com.cydetro.bookreader.widget.page.data.DataChapter;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class BookDaoSession extends AbstractDaoSession {
    public final ZBookDao bookDao;
    public final ChapterDao chapterDao;

    public BookDaoSession(Database database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // The config is cloned rather than used directly, so the identity scope set here stays
        // with this session and does not change the shared map that other sessions also copy from.
        DaoConfig zBookDaoConfig = daoConfigMap.get(ZBookDao.class).clone();
        zBookDaoConfig.initIdentityScope(identityScopeType);

        DaoConfig chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(identityScopeType);


        DaoConfig dataChapterDaoConfig = daoConfigMap.get(DataChapterDao.class).clone();
        dataChapterDaoConfig.initIdentityScope(identityScopeType);

        bookDao = new ZBookDao(zBookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        // Kept in a local variable only, so callers reach it through the entity-class lookup that
        // registerDao sets up below.
        DataChapterDao dataChapterDao = new DataChapterDao(dataChapterDaoConfig, this);

        registerDao(ZBook.class, bookDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(DataChapter.class, dataChapterDao);
    }
}
