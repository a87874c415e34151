/*
 * Tests of the book detail screen. Each test opens XQActivity with a book id and an empty title,
 * then waits until the local server's answers are applied. The tests check the fields shown and
 * what the buttons change: the shelf in BookShelfManager and the database, the server's
 * cloudShelves and feedback lists, AppCache's book map, and the latest toast. Book ids like b1001
 * to b1004 refer to books the local server knows.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.AppCache;
import app.ui.dialog.FeedbackDialog;
import bookserver.BookServer;
import database.DatabaseHolder;
import shelf.BookShelfManager;
import testsupport.Screens;

/** The book detail screen against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class XQActivityTest {
    /**
     * Kept so that tests can read what reached the server, such as cloudShelves per device id and
     * the feedback list.
     */
    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    private XQActivity open(String id) throws Exception {
        // BKTITLE is left empty, so any title the screen shows must come from the server's answer.
        Intent intent = new Intent(App.instance, XQActivity.class).putExtra("BKID", id).putExtra("BKTITLE", "");
        XQActivity activity = Robolectric.buildActivity(XQActivity.class, intent).setup().get();
        // settle() lets the detail request complete and its result reach the views before any
        // assertion.
        Screens.settle();
        return activity;
    }

    private static String text(View root, int id) {
        // Helper that reads the text of a TextView under the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The book's fields are shown; the shelf button adds it (stored and uploaded) and removes it again. */
    @Test
    public void detailShowsTheBookAndTheShelfButtonAddsAndRemovesIt() throws Exception {
        XQActivity activity = open("b1001");
        // The decor view is the window's root, so lookups reach every view of the screen.
        View root = activity.getWindow().getDecorView();
        assertEquals("星河剑主", text(root, R.id.bookName));
        assertEquals("云中客", text(root, R.id.writer));
        // The type line joins the book's two categories and the keep string with " · ".
        assertEquals("玄幻 · 东方玄幻 · " + activity.getString(R.string.keep), text(root, R.id.type));
        assertEquals(3, activity.tags.items.size());
        assertTrue(text(root, R.id.expand_content_tv).startsWith("少年林渊"));
        // item1 holds a figure view whose count value is read like any other TextView.
        assertEquals("86200", text(activity.item1, R.id.tvCountValue));
        // A non-empty list shows that the related books part of the answer was bound too.
        assertTrue(((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);

        root.findViewById(R.id.addBook).performClick();
        // Settling lets the add finish and its upload reach the server, stored under this device's
        // id.
        Screens.settle();
        assertTrue(BookShelfManager.isOnShelf("b1001"));
        // After the add, the same button offers removal, so the second click below removes the
        // book.
        assertEquals(activity.getString(R.string.removebook), text(root, R.id.addBook));
        assertTrue(server.cloudShelves.get(CommonUtils.getDeviceId()).containsKey("b1001"));

        root.findViewById(R.id.addBook).performClick();
        Screens.settle();
        assertFalse(BookShelfManager.isOnShelf("b1001"));
        // The removal is uploaded too: the device's cloud entry no longer holds the id.
        assertFalse(server.cloudShelves.get(CommonUtils.getDeviceId()).containsKey("b1001"));
    }

    /** With 2000 books on the shelf, adding one more is refused with a toast. */
    @Test
    public void theShelfHoldsAtMost2000Books() throws Exception {
        List<ZBook> books = new ArrayList<>();
        // Two thousand rows with isAddToShelf set fill the shelf to its limit without going
        // through the screen.
        for (int i = 0; i < 2000; i++) {
            ZBook book = new ZBook();
            book._id = "full" + i;
            book.isAddToShelf = true;
            books.add(book);
        }
        // insertInTx writes all rows in one transaction.
        DatabaseHolder.getInstance().bookDao.insertInTx(books);
        XQActivity activity = open("b1002");
        // The refusal is checked right after the click with no settle, so both the check and the
        // toast happen on the click itself.
        activity.findViewById(R.id.addBook).performClick();
        assertFalse(BookShelfManager.isOnShelf("b1002"));
        assertEquals(activity.getString(R.string.morethanhandoard), ShadowToast.getTextOfLatestToast());
    }

    /** A stored book takes the server's fields; Read hands it, with its stored position, to the reader through AppCache under the BOOKKEY extra. */
    @Test
    public void readOpensTheReaderWithTheStoredBook() throws Exception {
        // A stored copy with a stale title and a reading position of 42 stands for a book read
        // before.
        ZBook stored = new ZBook();
        stored._id = "b1003";
        stored.xsTitle = "old title";
        stored.currChar = 42;
        BookShelfManager.addToShelf(stored);
        XQActivity activity = open("b1003");
        // After opening, the database row carries the server's title, while the stored currChar
        // survives, as the read check below shows.
        assertEquals("机甲纪元", DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq("b1003")).unique().xsTitle);

        activity.findViewById(R.id.beginRead).performClick();
        // The reader's intent carries only a key under BOOKKEY; the book itself is looked up in
        // AppCache.bookMap.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
        ZBook handed = AppCache.getInstance().bookMap.get(started.getStringExtra("BOOKKEY"));
        assertEquals("b1003", handed._id);
        assertEquals(42, handed.currChar);
    }

    /** A report needs a chosen type; with one and a text it reaches the server. */
    @Test
    public void reportNeedsATypeAndSendsTheText() throws Exception {
        XQActivity activity = open("b1001");
        // The feedback button opens a FeedbackDialog, which is the latest dialog once settled.
        activity.findViewById(R.id.feedback).performClick();
        Screens.settle();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Submitting before a type is chosen only shows the toast and sends nothing.
        dialog.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_checkfirst), ShadowToast.getTextOfLatestToast());

        RecyclerView types = dialog.recyclerView;
        // Measuring and laying out the list makes it create its rows, without which getChildAt
        // would find none.
        types.measure(0, 0);
        types.layout(0, 0, 720, 1000);
        assertEquals(5, types.getAdapter().getItemCount());
        // Choosing the second of the five types satisfies the dialog's check.
        types.getChildAt(1).findViewById(R.id.itemFeedbackDialog).performClick();
        ((EditText) dialog.contentInput).setText(" 第二章缺了一段 ");
        // The list size before submitting gives the index of the new entry.
        int before = server.feedback.size();
        dialog.submitButton.performClick();
        Screens.settle();
        assertEquals(before + 1, server.feedback.size());
        assertEquals("第二章缺了一段", server.feedback.get(before).get("extra").getAsString());
        assertEquals(activity.getString(R.string.feedbacksuccess), ShadowToast.getTextOfLatestToast());
    }
}
