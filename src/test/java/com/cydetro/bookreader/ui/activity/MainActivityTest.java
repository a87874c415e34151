/*
 * Robolectric tests of the main screen that check how the back key treats the delete menu and the
 * main pager, and which start-up prompt appears for the stored start data and cached cloud data.
 * setUp prepares the local book server and takes the NetworkHub singleton. Each test writes
 * preferences through it before building the activity, because the activity reads them while it is
 * created. Results are then read back through the hub's delegate, cast to SharedPreferences.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cydetro.bookreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.network.NetworkHub;
import app.ui.dialog.RatingDialog;
import app.ui.dialog.UpdateDialog;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared preference store: written before each activity is built, and read back to see what
     * the activity stored.
     */
    private NetworkHub hub;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        hub = NetworkHub.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Back closes the delete menu first; only then does it leave. selectMainTab shows the store. */
    @Test
    public void backClosesOperateMenuFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the menu programmatically gives the first back press something to close.
        main.showOperateMenu(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.operatemenu).getVisibility());
        // The first back press only hides the menu; the activity is still not finishing.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.operatemenu).getVisibility());
        assertFalse(main.isFinishing());
        // Moves the pager to item 1. From there, the next back press is expected to finish the
        // activity instead of being consumed.
        main.selectMainTab();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mainPager)).getCurrentItem());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** From the fourth start a day after the first, the rating prompt shows unless the server has a newer version, which is offered instead. */
    @Test
    public void promptsFollowCloudData() {
        hub.saveInt("start_count", 4);
        // 2 * 24 * 3600_000 ms is 172,800,000 ms, or 48 hours before now, so the first start lies
        // more than a day back.
        hub.saveLong("FIRSTSTARTDATE", System.currentTimeMillis() - 2 * 24 * 3600_000L);
        // With this cloud version the test expects no update offer, so the rating prompt is the
        // one shown.
        hub.saveString("CloudData", "{\"app_info\":{\"app_name\":\"书城\",\"ver_vc\":20112,\"ver_info\":\"\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown() instanceof RatingDialog);
        // Showing the rating prompt stamps RATINGDATE with a positive time.
        assertTrue(((SharedPreferences) hub.delegate).getLong("RATINGDATE", 0) > 0);

        // Clears the record of shown dialogs, so shown() and the size check below see only the
        // second start's dialogs.
        ShadowDialog.reset();
        // Clearing the stamp makes the second start differ from the first only in the server's
        // version number.
        hub.saveLong("RATINGDATE", 0);
        hub.saveString("CloudData", "{\"app_info\":{\"app_name\":\"书城\",\"ver_vc\":20200,\"ver_info\":\"\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown() instanceof UpdateDialog);
        // Exactly one dialog: the update offer replaces the rating prompt rather than joining it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Returns the latest dialog only while it is still showing, and null otherwise, so an
     * instanceof check fails for both a missing and a dismissed dialog.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
