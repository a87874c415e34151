/*
 * Tests of the me tab. Each test builds MainActivity, switches its pager to the third page and
 * idles the looper so the tab is shown. Values are seeded through NetworkHub or the shelf before
 * opening, and prefs() reads the same store back through its delegate. Taps go through tap(),
 * which also runs the work they post, and checks look at the views, the stored values and the
 * intents started.
 */
package com.cydetro.bookreader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.activity.ConfigActivity;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.ui.activity.MainActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;
import org.robolectric.shadows.ShadowApplication;

import java.util.Date;

import app.network.NetworkHub;
import io.reactivex.internal.observers.h;
import shelf.BookShelfManager;

/** The me tab, as MainActivity opens it as its third tab. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }


    private static SharedPreferences prefs() {
        // NetworkHub keeps its values in a SharedPreferences delegate; reading it directly shows
        // what was really written.
        return (SharedPreferences) NetworkHub.getInstance(App.instance).delegate;
    }

    private static MainActivity openMeTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap as a user makes it; the looper then runs what it posted (the debounce's re-enable too). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String value(View figure) {
        // A figure is its value text followed directly by its unit text, such as "2" and the hours
        // string.
        return ((TextView) figure.findViewById(R.id.tvTimeValue)).getText() + "" + ((TextView) figure.findViewById(R.id.tvTime)).getText();
    }

    /** Name from the device id, shelf count, total time and today's time, which a new day starts from zero. */
    @Test
    public void showsTheReaderAndResetsTodayOnANewDay() throws Exception {
        ZBook book = new ZBook();
        book._id = "b1";
        book.xsTitle = "书";
        // One book on the shelf gives the count figure something to show.
        BookShelfManager.addToShelf(book);
        NetworkHub hub = NetworkHub.getInstance(App.instance);
        // 2 * 3600000 + 60000 ms is 2 h 1 min; the asserts expect 2 under hours and 1 under
        // minutes.
        hub.saveLong("TOTALTIME", 2 * 3600000L + 60000L);
        hub.saveLong("TOADYTIME", 3 * 3600000L);
        // A stored day far in the past makes opening the tab count as a new day.
        hub.saveString("TOADY", "2000-01-01");

        MainActivity activity = openMeTab();

        // The name ends with the device id with its dashes removed, cut to 8 characters and
        // upper-cased; for example "ab12-cd34-ef56" gives "AB12CD34".
        String id = CommonUtils.getDeviceId().replace("-", "").substring(0, 8).toUpperCase();
        assertTrue(((TextView) activity.findViewById(R.id.id_tv_user_name)).getText().toString().endsWith(id));
        assertEquals(BookShelfManager.countShelfBooks() + activity.getString(R.string.books), value(activity.findViewById(R.id.id_tv_coll_books)));
        assertEquals("2" + activity.getString(R.string.time_hours), value(activity.findViewById(R.id.id_tv_max_time)));
        assertEquals("1" + activity.getString(R.string.time_minutes), value(activity.findViewById(R.id.id_tv_read_time)));
        // The new day resets TOADYTIME to 0 and stores today's date as TOADY.
        assertEquals(0L, prefs().getLong("TOADYTIME", -1));
        assertEquals(DateUtils.dateFormat.format(new Date()), prefs().getString("TOADY", ""));
    }

    /** Night mode is kept and moves the reader to its night theme; day mode brings the day theme back. */
    @Test
    public void nightSwitchReachesTheReaderTheme() throws Exception {
        h.r(3);
        MainActivity activity = openMeTab();
        View day = activity.findViewById(R.id.id_day_set);

        // The first tap turns night mode on and marks the row selected.
        tap(day);
        assertTrue(prefs().getBoolean("MODENIGHT", false));
        assertEquals(6, h.m());
        assertTrue(day.findViewById(R.id.setset).isSelected());

        // A second tap turns it off again and clears the mark.
        tap(day);
        assertFalse(prefs().getBoolean("MODENIGHT", true));
        assertEquals(3, h.m());
        assertFalse(day.findViewById(R.id.setset).isSelected());
    }

    /** Share sends the configured text and link; the other rows open settings and feedback. */
    @Test
    public void shareAndTheRowsLeadOn() throws Exception {
        NetworkHub hub = NetworkHub.getInstance(App.instance);
        // The share text is the stored description, passed through convertText, followed directly
        // by the stored link.
        hub.saveString("SHARECLOUDDESC", "好书：");
        hub.saveString("SHARECLOUDLINK", "https://link.example/app");
        MainActivity activity = openMeTab();
        ShadowApplication app = shadowOf(App.instance);

        tap(activity.findViewById(R.id.id_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the ACTION_SEND intent travels inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(CommonUtils.convertText("好书：") + "https://link.example/app", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(activity.findViewById(R.id.id_more_set));
        // These screens are started through the application, so its shadow, not the activity's,
        // records them.
        assertEquals(ConfigActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.id_feedback));
        assertEquals(FeedbackActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
