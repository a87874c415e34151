/*
 * Robolectric test of the notification guide that appears when listening starts while the app's
 * notifications are disabled. It reuses ReadActivityTest's book, open and waitFor helpers to open
 * a real reader against the local book server. The listening resources must be available before
 * the reader is opened, and notifications must be switched off through the NotificationManager
 * shadow. The test then starts listening twice: once to close the guide and check the stored close
 * count, and once to confirm it and check the settings intent that follows.
 */
package com.cydetro.bookreader.ui.activity;

import static com.cydetro.bookreader.ui.activity.ReadActivityTest.book;
import static com.cydetro.bookreader.ui.activity.ReadActivityTest.open;
import static com.cydetro.bookreader.ui.activity.ReadActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.hear.AvailableResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.ui.dialog.NotificationGuideDialog;
import testsupport.Screens;

/** The notification guide the reader opens when listening starts with notifications off. */
@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {
    @Before
    public void setUp() throws Exception {
        // Prepares the local book server before each test.
        Screens.server();
        // Drops the shared reader configuration so that nothing from an earlier test is reused.
        ReaderConfig.instance = null;
    }

    /**
     * Clicks, then runs the main looper's queued work, so that dismissal and stored values are in
     * place before the assertions.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closing it is counted; opening it leads to the app's notification settings. */
    @Test
    public void listeningWithoutNotificationsShowsTheGuide() throws Exception {
        // Listening needs its resources, so they are checked or downloaded first. waitFor then
        // polls the status flow until it reports AvailableResource, and fails after about 200
        // rounds of 20 ms.
        App.hearService.checkOrDownloadResources(null, false, true);
        waitFor(() -> App.hearService.getStatusFlow().getValue() instanceof AvailableResource);
        // Disabling notifications is the condition for the guide to appear when listening starts.
        shadowOf(App.instance.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ReadActivity activity = open(book("g2001", "听书"));

        activity.startListening();
        // The cast expects the guide to be the most recently created dialog.
        NotificationGuideDialog guide = (NotificationGuideDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.listening_to_novels), guide.titleText.getText().toString());
        tap(guide.closeButton);
        assertFalse(guide.isShowing());
        // One close gives a stored close count of 1.
        assertEquals(1, ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("key_reading_aloud_popup_number", 0));

        activity.startListening();
        // The same guide object shows again on the second start, so the activity reuses its dialog
        // rather than creating a new one.
        assertTrue(guide.isShowing());
        tap(guide.confirmButton);
        assertFalse(guide.isShowing());
        // After confirming, the activity reports a notify type of 2 and starts the system screen
        // for this app's notification settings.
        assertEquals(2, activity.getNotifyType());
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
