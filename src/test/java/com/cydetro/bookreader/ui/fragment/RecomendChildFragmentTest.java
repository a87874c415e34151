/*
 * Opens the ranking screen as the home page's rank shortcut does, with isMan true. It checks the
 * first tab, the list the ranking fragment builds from the local server, the detail a row opens
 * and the reload a rank type triggers, with Screens.settle waiting out each load.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZCubeItem;
import com.cydetro.bookreader.bean.ZCubeRoot;
import com.cydetro.bookreader.ui.activity.RecoItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.CacheManager;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;
import testsupport.Screens;

/** The ranking screen as the home page's rank shortcut opens it, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class RecomendChildFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /** The male tab comes first and lists the top three as a grid, then one row per book; a rank type reloads it; a row opens detail. */
    @Test
    public void rankingsListTheServerRanksAndOpenDetail() throws Exception {
        RecoItemActivity activity = Robolectric.buildActivity(RecoItemActivity.class,
                new Intent(App.instance, RecoItemActivity.class).putExtra("isMan", true)).setup().get();
        Screens.settle();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(activity.getString(R.string.man), ((TextView) SlidingTabLayout.getTabStrip(tabs).getChildAt(0)).getText().toString());
        RecomendChildFragment ranks = Screens.find(activity.getSupportFragmentManager(), RecomendChildFragment.class);
        assertEquals(0, ranks.gender);
        // The adapter holds a grid item whose books list starts with the top book, followed by
        // single-book rows; item 1 is the first row.
        assertEquals(3, ranks.adapter.getItemCount());
        assertEquals("b1001", ((ZCubeItem) ranks.adapter.items.get(0)).books.get(0)._id);
        assertEquals("b1003", ((ZCubeItem) ranks.adapter.items.get(1)).book._id);

        ranks.verRecycler.measure(0, 0);
        ranks.verRecycler.layout(0, 0, 720, 2000);
        // The list is laid out so rows exist as children; idling runs queued main-looper work
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ranks.verRecycler.getChildAt(1).findViewById(R.id.view_bottom_line).performClick();
        assertEquals("b1003", shadowOf(App.instance).getNextStartedActivity().getStringExtra("BKID"));

        // type4 switches the sort type to endxs and reloads; settle waits for the answer before
        // the new order is checked.
        ranks.type4.performClick();
        Screens.settle();
        assertEquals("endxs", ranks.sortType);
        assertEquals("b1004", ((ZCubeItem) ranks.adapter.items.get(0)).books.get(0)._id);
        // The reloaded ranking is cached under a key made of SAVECUBE, the gender 0 and the sort
        // type.
        assertEquals(3, ((ZCubeRoot) CacheManager.getInstance().get("SAVECUBE0endxs")).books.size());
    }
}
