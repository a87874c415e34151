/*
 * Tests of the shelf page. Each test builds MainActivity, waits for the server, finds its
 * CenterFragment and lays out its list so that its rows exist. The tests then tap rows, menus and
 * dialogs as a user would. Results are read from the adapter's books list, the database,
 * BookShelfManager and the server's cloudShelves map, where the test keeps the maps it passes in
 * so it can check uploads on them.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.NetworkHub;
import app.ui.dialog.BookInfoDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateDialog;
import bookserver.BookServer;
import database.DatabaseHolder;
import shelf.BookShelfManager;
import testsupport.Screens;

/** The shelf page (first tab of MainActivity) against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {
    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    /**
     * Each call builds a new MainActivity over the same stored data, so a second call shows what a
     * later start sees.
     */
    private static CenterFragment startShelf() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        CenterFragment shelf = Screens.find(activity.getSupportFragmentManager(), CenterFragment.class);
        shelf.centerRecycler.measure(0, 0);
        // A 4000 px tall layout binds every entry of these short shelves, so each row index below
        // has a view.
        shelf.centerRecycler.layout(0, 0, 720, 4000);
        return shelf;
    }

    private static View row(CenterFragment shelf, int position, int id) {
        // position is a child index; it equals the adapter position here because the list is laid
        // out from the top and never scrolled.
        return shelf.centerRecycler.getChildAt(position).findViewById(id);
    }

    private static ZBook stored(String id) {
        // Reads the stored row for an id; unique() expects at most one row with that _id.
        return DatabaseHolder.getInstance().bookDao.queryBuilder().where(ZBookDao.Properties._id.eq(id)).unique();
    }

    /** The first start puts the server's newbie books on the shelf (latest update first), with the add tile; later starts only read the shelf. */
    @Test
    public void firstStartFillsTheShelfOnce() throws Exception {
        List<ZBook> books = startShelf().adapter.books;
        // Four entries are three books plus the add tile, which is kept last, as the isAdd check
        // shows.
        assertEquals(4, books.size());
        assertEquals("b1003", books.get(0)._id);
        assertTrue(books.get(3).isAdd);
        BookShelfManager.updateHistoryStatus(books.get(0));
        // The count falls from 4 to 3 after the first book's history status changes, so the later
        // start does not add the newbie books again.
        assertEquals(3, startShelf().adapter.books.size());
    }

    /** A tap opens the book in the reader; the row menu pins a book first and unpins it, and removes it after the confirm and uploads the removal. */
    @Test
    public void tapReadsAndTheMenuPinsAndRemoves() throws Exception {
        CenterFragment shelf = startShelf();
        ZBook first = shelf.adapter.books.get(0);
        // Position 2 is the last book, because the add tile sits at position 3.
        String last = shelf.adapter.books.get(2)._id;
        // In the row menu, secondInfo pins or unpins and fourthInfo removes, as the checks that
        // follow show.
        row(shelf, 2, R.id.ll_menu).performClick();
        ((BookInfoDialog) ShadowDialog.getLatestDialog()).secondInfo.performClick();
        Screens.settle();
        // The pinned book moves from third place to the top.
        assertEquals(last, shelf.adapter.books.get(0)._id);
        // The list is laid out again so that its rows match the adapter's new order.
        shelf.centerRecycler.layout(0, 0, 720, 4000);
        row(shelf, 0, R.id.ll_menu).performClick();
        ((BookInfoDialog) ShadowDialog.getLatestDialog()).secondInfo.performClick();
        Screens.settle();
        // Using the same item on the now pinned top row unpins it, and the book goes back to third
        // place.
        assertEquals(last, shelf.adapter.books.get(2)._id);
        shelf.centerRecycler.layout(0, 0, 720, 4000);
        // The test keeps this map after handing it to the server, so the upload of the removal can
        // be checked on it.
        Map<String, Integer> cloud = new HashMap<>();
        cloud.put(first._id, 0);
        server.cloudShelves.put(CommonUtils.getDeviceId(), cloud);

        // Outside edit mode, a tap on the row's bottom-line view opens the book in ReadActivity.
        row(shelf, 0, R.id.view_bottom_line).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(shelf.getActivity()).getNextStartedActivity().getComponent().getClassName());

        row(shelf, 0, R.id.ll_menu).performClick();
        ((BookInfoDialog) ShadowDialog.getLatestDialog()).fourthInfo.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Screens.settle();
        assertFalse(BookShelfManager.isOnShelf(first._id));
        // Three entries remain: two books and the add tile.
        assertEquals(3, shelf.adapter.books.size());
        assertFalse(cloud.containsKey(first._id));
    }

    /** The more popup starts the batch edit (tabs hidden); the checked books go after the confirm. */
    @Test
    public void batchEditDeletesTheCheckedBooks() throws Exception {
        CenterFragment shelf = startShelf();
        ShelfFragment shelfTab = (ShelfFragment) shelf.getParentFragment();
        shelfTab.getBinding().more.performClick();
        // The popup is opened by the shelf tab's more button, so the shadow application is asked
        // for it rather than the fragment.
        PopupWindow popup = shadowOf(App.instance).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_delete).performClick();
        Screens.settle();
        assertTrue(shelf.adapter.editMode);
        // The tab layout is hidden while the batch edit runs.
        assertEquals(View.GONE, shelfTab.getBinding().tablayout.getVisibility());

        // In edit mode the same taps that open a book check it instead; here the first and third
        // books are checked.
        row(shelf, 0, R.id.view_bottom_line).performClick();
        row(shelf, 2, R.id.view_bottom_line).performClick();
        // The delete button sits in the activity's layout, outside the fragment.
        shelf.getActivity().findViewById(R.id.tv_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Screens.settle();
        // Three books minus the two checked leaves one, and the batch edit ends after the delete.
        assertEquals(1, BookShelfManager.countShelfBooks());
        assertFalse(shelf.adapter.editMode);
    }

    /** The update check marks books whose chapters changed since they were stored, and keeps the newest infoTime; the refresh button runs it again. */
    @Test
    public void updateCheckMarksUpdatedBooks() throws Exception {
        // With FIRSTRECOMMEND saved as true, only the two books added here are on the shelf, as
        // the final count of 3 (two books and the add tile) shows.
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
        ZBook changed = new ZBook();
        changed._id = "b1003";
        // This stored chapter time differs from the server's for b1003, so the check marks the
        // book as updated.
        changed.lastChapterUpdateTime = "2024-01-01 00:00:00";
        BookShelfManager.addToShelf(changed);
        ZBook same = new ZBook();
        same._id = "b1004";
        // b1004's stored time leads to no update mark, as the assertions below check.
        same.lastChapterUpdateTime = "2023-12-30 22:00:00";
        BookShelfManager.addToShelf(same);

        CenterFragment shelf = startShelf();
        assertTrue(stored("b1003").existUpdate);
        assertFalse(stored("b1004").existUpdate);
        // BooksUpdateTime keeps the newest infoTime from the server's answer.
        assertEquals("2024-06-20 21:00:00", ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("BooksUpdateTime", ""));
        // The top row shows b1003 with its server title, passed through convertText as the row
        // shows it.
        assertEquals(CommonUtils.convertText("机甲纪元"), ((android.widget.TextView) row(shelf, 0, R.id.tv_name)).getText().toString());

        ((ShelfFragment) shelf.getParentFragment()).getBinding().refresh.performClick();
        Screens.settle();
        // A refresh time above zero while refreshing is false shows that the rerun finished.
        assertTrue(shelf.xRefreshView.lastRefreshTime > 0 && !shelf.xRefreshView.refreshing);
        assertEquals(3, shelf.adapter.books.size());
    }

    /** A sync code on the clipboard is offered on the shelf; restoring puts the books uploaded under it on the shelf. */
    @Test
    public void clipboardCodeRestoresTheShelf() throws Exception {
        Map<String, Integer> cloud = new HashMap<>();
        cloud.put("g2001", 0);
        server.cloudShelves.put("clipdevice", cloud);
        ((ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "xyz802clipdevice"));
        startShelf();
        ((UpdateDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_rate_submit_tv).performClick();
        Screens.settle();
        assertTrue(BookShelfManager.isOnShelf("g2001"));
    }
}
