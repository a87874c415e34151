/*
 * Fills the reading history through BookShelfManager and opens the shelf's history tab in
 * MainActivity. It checks the order there, the tap that starts reading and the delete behind the
 * row menu's confirm dialog.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.ui.activity.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.NetworkHub;
import app.ui.dialog.ConfirmDialog;
import shelf.BookShelfManager;
import testsupport.Screens;

/** The reading history page (second tab of the shelf). */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    /**
     * saveBook adds the book with the history flag; updateBook then writes the read time, which
     * sets its place in the history.
     */
    private static void read(String id, String readTime) {
        ZBook book = new ZBook();
        book._id = id;
        book.xsTitle = id;
        BookShelfManager.saveBook(book);
        book.readTime = readTime;
        BookShelfManager.updateBook(book);
    }

    /** History lists the newest read first with the add tile; a tap reads; the row menu deletes after the confirm. */
    @Test
    public void historyNewestFirstReadsAndDeletes() throws Exception {
        Screens.server();
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
        // new is read later than old, so it is expected first.
        read("old", "2024-01-01 10:00:00");
        read("new", "2024-05-01 10:00:00");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        ShelfFragment shelfTab = Screens.find(activity.getSupportFragmentManager(), ShelfFragment.class);
        shelfTab.getBinding().tablayout.getTabAt(1).select();
        Screens.settle();
        RecordFragment history = Screens.find(activity.getSupportFragmentManager(), RecordFragment.class);
        // Three entries: the two books, newest first, then the add tile last.
        assertEquals(3, history.getAdapter().books.size());
        assertEquals("new", history.getAdapter().books.get(0)._id);
        assertTrue(history.getAdapter().books.get(2).isAdd);

        history.getBinding().recycler.measure(0, 0);
        history.getBinding().recycler.layout(0, 0, 720, 4000);
        // The laid-out rows follow the list order: row 0 is new and opens ReadActivity, started
        // from the activity so the activity's own shadow records it.
        history.getBinding().recycler.getChildAt(0).findViewById(R.id.view_bottom_line).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is old; its menu opens a ConfirmDialog, and the confirm click removes the book
        // from the history and the list, leaving one book and the add tile.
        history.getBinding().recycler.getChildAt(1).findViewById(R.id.ll_menu).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertFalse(BookShelfManager.isInHistory("old"));
        assertEquals(2, history.getAdapter().books.size());
    }
}
