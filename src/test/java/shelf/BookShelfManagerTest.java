package shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.bean.ZBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.NetworkHub;

/** The shelf and history live in the greenDAO table ZBOOK, the reading progress in the prefs. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfManagerTest {

    /** NetworkHub keeps the first application's prefs; each test has a new application. */
    @Before
    public void freshPrefs() {
        NetworkHub.Companion.setInstance(null);
    }

    private static ZBook book(String id, String upTime, long readMills) {
        ZBook book = new ZBook();
        book._id = id;
        book.xsTitle = "书" + id;
        book.upTime = upTime;
        book.readMills = readMills;
        return book;
    }

    /** A shelved book is read back with its flags; opening it adds the history flag; off the shelf it stays in the history until removed there. */
    @Test
    public void shelfAndHistoryFlags() {
        ZBook book = book("b1", "2024-06-01 10:00:00", 0);
        BookShelfManager.addToShelf(book);
        assertTrue(BookShelfManager.isOnShelf("b1"));
        assertFalse(BookShelfManager.isInHistory("b1"));
        assertEquals("书b1", ((ZBook) BookShelfManager.getShelfBooks().get(0)).xsTitle);

        BookShelfManager.saveBook(book);
        assertTrue(BookShelfManager.isInHistory("b1"));
        assertTrue(BookShelfManager.isOnShelf("b1"));

        BookShelfManager.updateHistoryStatus(book);
        assertFalse(BookShelfManager.isOnShelf("b1"));
        assertEquals(1, BookShelfManager.getHistoryBooks().size());
        assertEquals(0, BookShelfManager.countShelfBooks());

        BookShelfManager.removeFromHistory(book);
        assertEquals(0, BookShelfManager.getHistoryBooks().size());
    }

    /** The shelf sorts by latest update, or by latest reading when SORTTYPE is 0. */
    @Test
    public void shelfOrderFollowsTheSortSetting() {
        BookShelfManager.addToShelf(book("old", "2024-01-01 00:00:00", 200));
        BookShelfManager.addToShelf(book("new", "2024-06-01 00:00:00", 100));
        assertEquals("new", ((ZBook) BookShelfManager.getShelfBooks().get(0))._id);
        NetworkHub.getInstance(App.instance).saveInt("SORTTYPE", 0);
        assertEquals("old", ((ZBook) BookShelfManager.getShelfBooks().get(0))._id);
    }

    /** The chapter reached is kept per book and starts at 0. */
    @Test
    public void readProgressIsKeptPerBook() {
        assertEquals(0, BookDao.getReadProgress("b1").chapterIndex);
        BookDao.saveChapterProgress(7, "b1");
        assertEquals(7, BookDao.getReadProgress("b1").chapterIndex);
        assertEquals(0, BookDao.getReadProgress("b2").chapterIndex);
    }
}
