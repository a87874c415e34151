/*
 * Drives the store tab's home page inside MainActivity against the local book server, checking
 * what the fragment loaded and which screen each tap starts. openHome builds the activity, waits
 * in Screens.settle and finds the fragment at any depth, and tap clicks a view and returns the
 * intent it started. Two tests point the server property at an address that cannot answer before
 * openHome and restore it before reloading, so the cache or the error state must cover the failed
 * first load.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.bean.MainList;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.ui.activity.RecoItemActivity;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.ui.activity.TagsActivity;
import com.cydetro.bookreader.ui.activity.XQActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.cache.CacheManager;
import testsupport.Screens;

/** The store tab's home page (MainFragment's male page) against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class MainChildFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    private static MainChildFragment openHome() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment has issued
        // its load; settle then gives the network answer and the posted work up to about 2 s to
        // arrive.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        return Screens.find(activity.getSupportFragmentManager(), MainChildFragment.class);
    }

    private static Intent tap(View view) {
        // Idling first runs work still queued on the main looper; idling after the click lets what
        // the click posted run before the next started activity is read from the application's
        // shadow, which gives null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.instance).getNextStartedActivity();
    }

    /** The male page shows the server's banners, pop list and must-read grid; taps open detail and the other screens. */
    @Test
    public void homePageShowsTheServerListsAndOpensTheScreens() throws Exception {
        MainChildFragment home = openHome();
        assertEquals(0, home.tabType);
        assertEquals("b1001", home.hotAdapter.books.get(0)._id);
        assertEquals(4, home.hotAdapter.getItemCount());
        assertEquals("b1004", ((MainBook) home.niceAdapter.books.get(0))._id);
        assertEquals(2, home.banners.size());
        // The loaded list is also written to the cache under the key the second test seeds,
        // holding all four pop books.
        assertEquals(4, ((MainList) CacheManager.getInstance().get("SAVEMAIN0")).data.pop.size());

        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the list a 720 by 2000 box
        // so it binds rows and getChildAt has children to return.
        home.hotRecycler.measure(0, 0);
        home.hotRecycler.layout(0, 0, 720, 2000);
        Intent detail = tap(home.hotRecycler.getChildAt(1).findViewById(R.id.view_bottom_line));
        assertEquals(XQActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1005", detail.getStringExtra("BKID"));

        home.convenientBanner.viewPager.measure(0, 0);
        home.convenientBanner.viewPager.layout(0, 0, 720, 300);
        assertEquals("b1001", tap(home.convenientBanner.viewPager.getChildAt(0)).getStringExtra("BKID"));

        Intent rank = tap(home.rootView.findViewById(R.id.ll_rank));
        assertEquals(RecoItemActivity.class.getName(), rank.getComponent().getClassName());
        assertTrue(rank.getBooleanExtra("isMan", false));
        assertEquals(TagsActivity.class.getName(), tap(home.rootView.findViewById(R.id.ll_category)).getComponent().getClassName());
        Intent search = tap(home.rootView.findViewById(R.id.ll_hot_search));
        assertEquals(SearchBookActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("TYPE", -1));
    }

    /** A cached list is shown when the server can't be reached; pulling to refresh then shows the server's. */
    @Test
    public void theCachedListShowsFirstAndARefreshReplacesIt() throws Exception {
        MainList cached = new MainList();
        cached.data = new MainList.Data();
        MainBook book = new MainBook();
        book._id = "cached";
        cached.data.pop = new ArrayList<>(Collections.singletonList(book));
        cached.data.must = new ArrayList<>();
        cached.data.banner = new ArrayList<>();
        CacheManager.getInstance().put("SAVEMAIN0", cached);
        // The property is saved here and restored before the refresh; the replacement address
        // makes the load in openHome fail, so only the cache seeded above can fill the list.
        String server = System.getProperty("bookreader.server");
        System.setProperty("bookreader.server", "http://127.0.0.1:1");
        MainChildFragment home = openHome();
        assertEquals("cached", home.hotAdapter.books.get(0)._id);
        // With a cached list the content stays visible after the failed load instead of switching
        // to the error state.
        assertEquals(View.VISIBLE, home.xRefreshView.getVisibility());

        System.setProperty("bookreader.server", server);
        home.onRefresh();
        Screens.settle();
        assertEquals("b1001", home.hotAdapter.books.get(0)._id);
        assertEquals("b1001", ((MainList) CacheManager.getInstance().get("SAVEMAIN0")).data.pop.get(0)._id);
    }

    /** Without a cache a failed load shows the error state; its retry button loads the page. */
    @Test
    public void aServerErrorShowsTheErrorStateAndRetryLoads() throws Exception {
        String server = System.getProperty("bookreader.server");
        System.setProperty("bookreader.server", "http://127.0.0.1:1");
        MainChildFragment home = openHome();
        View retry = home.stateful.findViewById(R.id.stButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Without a cache the failed load hides the refresh view and leaves the stateful view
        // showing its retry button.
        assertEquals(View.GONE, home.xRefreshView.getVisibility());

        System.setProperty("bookreader.server", server);
        retry.performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, home.xRefreshView.getVisibility());
        assertEquals(4, home.hotAdapter.getItemCount());
    }

    /** Scrolling the page tints the header: half of 64dp gives half the tint. */
    @Test
    public void scrollingTintsTheHeader() throws Exception {
        MainChildFragment home = openHome();
        // EXACTLY specs fix the page at 720 by 400 so the content is taller than the viewport and
        // scrollTo has a range to move in.
        home.rootView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        home.rootView.layout(0, 0, 720, 400);
        // Half of 64dp in pixels, rounded: at a density of 2.0 this is 64 px, and the alpha should
        // then be 64 / 128 = 0.5; the 0.02 tolerance absorbs the rounding.
        int half = Math.round(32 * home.getResources().getDisplayMetrics().density);
        home.scrollView.scrollTo(0, half);
        assertEquals(0.5f, home.parentFragment.status.getAlpha(), 0.02f);
        assertEquals(home.bgColor, ((android.graphics.drawable.ColorDrawable) home.parentFragment.tabBg.getBackground()).getColor());
    }
}
