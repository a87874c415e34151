package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.SearchBook;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.SearchHistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cache.CacheManager;
import testsupport.Screens;

/** The search screen as the home page's search box opens it, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class SearchBookActivityTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    private static SearchBookActivity open() throws Exception {
        SearchBookActivity activity = Robolectric.buildActivity(SearchBookActivity.class,
                new Intent(App.instance, SearchBookActivity.class).putExtra("TYPE", 0)).setup().get();
        Screens.settle();
        return activity;
    }

    /** Types the text, lets its suggestions arrive as they would while a user types, then presses search. */
    private static void type(SearchBookActivity activity, String text) throws Exception {
        activity.searchEdittext.setText(text);
        Screens.settle();
        activity.searchEdittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void submit(SearchBookActivity activity, String text) throws Exception {
        type(activity, text);
        Screens.settle();
    }

    private static void laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 3000);
    }

    /** Hot words come from the server (and are cached); typing suggests words; a search lists the books and one opens detail. */
    @Test
    public void hotWordsSuggestionsAndResults() throws Exception {
        SearchBookActivity activity = open();
        assertEquals(5, activity.tags.getChildCount());
        assertEquals(CommonUtils.convertText("星河剑主"), ((TextView) activity.tags.getChildAt(0)).getText().toString());
        assertNotNull(CacheManager.getInstance().get("SAVESEARCHTAGStrue"));

        activity.searchEdittext.setText("星");
        Screens.settle();
        assertEquals(View.VISIBLE, activity.hotWall.getVisibility());
        assertTrue(activity.hotWallAdapter.keywords.contains("星河剑主"));

        submit(activity, "剑");
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        assertEquals("b1001", ((SearchBook) activity.searchBookAdapter.books.get(0))._id);
        laidOut(activity.searchBooks);
        activity.searchBooks.getChildAt(0).performClick();
        assertEquals("b1001", shadowOf(App.instance).getNextStartedActivity().getStringExtra("BKID"));
        // one short page: a further page finds nothing more and the list stays
        activity.loadMore();
        Screens.settle();
        assertEquals(1, activity.searchBookAdapter.getItemCount());
    }

    /** A blank query is not searched; a query without books shows the no-result state. */
    @Test
    public void blankQueriesAreIgnoredAndNoResultIsShown() throws Exception {
        SearchBookActivity activity = open();
        submit(activity, "   ");
        assertNull(SearchHistoryStore.get());
        assertEquals(View.VISIBLE, activity.tags.getVisibility());

        submit(activity, "无此书");
        assertEquals(App.instance.getString(R.string.data_empty), ((TextView) activity.stateful.findViewById(R.id.stMessage)).getText().toString());
    }

    /** History keeps the last 10 queries, newest first without repeats; one can be deleted, or all cleared. */
    @Test
    public void historyKeepsTenAndCanBeDeletedOrCleared() throws Exception {
        SearchBookActivity activity = open();
        for (int i = 1; i <= 11; i++) {
            type(activity, "q" + i);
        }
        submit(activity, "q5");
        List<String> history = SearchHistoryStore.get();
        assertEquals(10, history.size());
        assertEquals("q5", history.get(0));
        assertEquals("q11", history.get(1));

        laidOut(activity.searchHis);
        activity.searchHis.getChildAt(0).findViewById(R.id.iv_search_delete).performClick();
        assertEquals("q11", SearchHistoryStore.get().get(0));
        assertEquals(9, activity.historyAdapter.getItemCount());

        activity.cleanHis.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(SearchHistoryStore.get());
        assertEquals(View.GONE, activity.searchHis.getVisibility());
    }
}
