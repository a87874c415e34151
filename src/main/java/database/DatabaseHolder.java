package database;

import com.cydetro.bookreader.App;

import bookdao.BookDaoMaster;
import bookdao.BookDaoSession;

/**
 * The app's one database session (file books.db), opened on first use for the running
 * application.
 */
public final class DatabaseHolder {
    private static BookDaoSession session;
    private static App openedFor;

    private DatabaseHolder() {
    }

    public static synchronized BookDaoSession getInstance() {
        if (session == null || openedFor != App.instance) {
            BookDaoMaster.OpenHelper helper = new BookDaoMaster.OpenHelper(App.instance, "books.db");
            session = new BookDaoMaster(helper.getWritableDb(), BookDaoMaster.SCHEMA_VERSION).newSession();
            openedFor = App.instance;
        }
        return session;
    }
}
