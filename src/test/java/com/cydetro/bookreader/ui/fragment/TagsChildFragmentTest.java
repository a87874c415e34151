/*
 * Reaches the category and tag book lists the way a user does. tapLabel opens the male category
 * index, taps one label and returns the started intent, and open builds that intent's activity and
 * waits for its load. Label group 0 leads to category lists and group 1 to tag lists. Each list is
 * checked for its first page, the end of paging, and its empty or error states against the local
 * server.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.TagBook;
import com.cydetro.bookreader.ui.activity.SortBooksActivity;
import com.cydetro.bookreader.ui.activity.TagBooksActivity;
import com.cydetro.bookreader.ui.activity.TagsActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screens;

/** The category index and the category and tag book lists it opens, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class TagsChildFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /**
     * Both list levels need a measure and a 720 by 3000 layout before getChildAt can return their
     * rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 3000);
        return list;
    }

    /** Taps the label at (group, index) of the male category index and returns the screen it starts. */
    private static Intent tapLabel(int group, int index) throws Exception {
        // A fresh TagsActivity is built on every call, so each tap starts from an index loaded
        // anew.
        TagsActivity activity = Robolectric.buildActivity(TagsActivity.class,
                new Intent(App.instance, TagsActivity.class).putExtra("isMan", true)).setup().get();
        Screens.settle();
        TagsChildFragment tags = Screens.find(activity.getSupportFragmentManager(), TagsChildFragment.class);
        assertEquals(0, tags.gender);
        // Each row of the outer list is one label group holding its own inner recycler, which is
        // laid out in turn before its label is tapped.
        RecyclerView labels = laidOut(tags.tagRecycler).getChildAt(group).findViewById(R.id.recyclerLabels);
        laidOut(labels).getChildAt(index).performClick();
        return shadowOf(App.instance).getNextStartedActivity();
    }

    private static <T extends androidx.fragment.app.FragmentActivity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** A category opens its book list under a sub-category header; the next page is empty, so paging ends; a sub-category reloads. */
    @Test
    public void aCategoryListsItsBooksPagedWithSubCategories() throws Exception {
        Intent intent = tapLabel(0, 0);
        assertEquals(SortBooksActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("玄幻", intent.getStringExtra("KEY_CATE"));
        SortBooksFragment list = Screens.find(open(SortBooksActivity.class, intent).getSupportFragmentManager(), SortBooksFragment.class);
        // Item 0 is the header carrying allTags; item 1 is the first book.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("东方玄幻", ((TagBook) list.adapter.books.get(0)).allTags.get(1));
        assertEquals("b1001", ((TagBook) list.adapter.books.get(1))._id);

        CommonUtils.lastToastMessage = "";
        // The next page comes back empty, so the count stays at 2 and the nomorebooks toast is
        // shown instead.
        list.loadMore();
        Screens.settle();
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(App.instance.getString(R.string.nomorebooks), ShadowToast.getTextOfLatestToast());

        // The header's tag layout lists allTags in order; child 1 is the entry at index 1, so
        // clicking it sets subCategory to that tag and selectedTagIndex to 1, then reloads.
        ViewGroup header = laidOut(list.labelRecycler).getChildAt(0).findViewById(R.id.fll_book_tag);
        header.getChildAt(1).performClick();
        Screens.settle();
        assertEquals("东方玄幻", list.subCategory);
        assertEquals(1, list.adapter.selectedTagIndex);
        assertEquals(2, list.adapter.getItemCount());
    }

    /** A tag opens its books; a tag without books shows the empty state; a failed load shows the error state and retry loads. */
    @Test
    public void aTagListsItsBooksWithEmptyAndErrorStates() throws Exception {
        Intent intent = tapLabel(1, 0);
        assertEquals(TagBooksActivity.class.getName(), intent.getComponent().getClassName());
        TagsBooksFragment list = Screens.find(open(TagBooksActivity.class, intent).getSupportFragmentManager(), TagsBooksFragment.class);
        assertTrue(list.adapter.getItemCount() > 0);
        // Every book of the tag list carries the requested tag in its pots.
        for (Object book : list.adapter.books) {
            assertTrue(((TagBook) book).pots.contains(intent.getStringExtra("KEY_CATE")));
        }
        int count = list.adapter.getItemCount();
        CommonUtils.lastToastMessage = "";
        list.loadMore();
        Screens.settle();
        // As with categories, an empty next page leaves the count unchanged and shows the toast.
        assertEquals(count, list.adapter.getItemCount());
        assertEquals(App.instance.getString(R.string.nomorebooks), ShadowToast.getTextOfLatestToast());

        // The same intent, reused with a tag the server has no books for, gives the stateful empty
        // message.
        intent.putExtra("KEY_CATE", "无此标签");
        TagsBooksFragment empty = Screens.find(open(TagBooksActivity.class, intent).getSupportFragmentManager(), TagsBooksFragment.class);
        assertEquals(App.instance.getString(R.string.stfEmptyMessage), ((TextView) empty.stateful.findViewById(R.id.stMessage)).getText().toString());

        String server = System.getProperty("bookreader.server");
        // An address that cannot answer makes the first load fail; restoring the saved property
        // before the retry lets the retry reach the server.
        System.setProperty("bookreader.server", "http://127.0.0.1:1");
        TagsBooksFragment failed = Screens.find(open(TagBooksActivity.class, intent.putExtra("KEY_CATE", "热血")).getSupportFragmentManager(), TagsBooksFragment.class);
        View retry = failed.stateful.findViewById(R.id.stButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        System.setProperty("bookreader.server", server);
        retry.performClick();
        Screens.settle();
        // A successful retry shows the refresh layout again.
        assertEquals(View.VISIBLE, failed.refreshLayout.getVisibility());
        assertEquals(2, failed.adapter.getItemCount());
    }
}
