/*
 * Opens DisLinkActivity from a VIEW intent whose link path carries a sync code, then lets
 * Screens.settle finish the pending requests. The first test stores a cloud shelf on the local
 * server under a code and checks that confirming the dialog puts those books and their read
 * progress on this device's shelf. The second test checks CommonUtils.extractCode on sample
 * strings, and checks that a link carrying this device's own code closes without a dialog.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.network.NetworkHub;
import bookserver.BookServer;
import shelf.BookDao;
import shelf.BookShelfManager;
import testsupport.Screens;

/** Restoring a shelf by the sync code of a deep link. */
@RunWith(RobolectricTestRunner.class)
public class DisLinkActivityTest {

    private static DisLinkActivity openLink(String path) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/" + path));
        // setup() runs the activity through create, start and resume, so it reads the link as it
        // would on a real launch.
        DisLinkActivity activity = Robolectric.buildActivity(DisLinkActivity.class, link).setup().get();
        Screens.settle();
        return activity;
    }

    /** The link's code restores the books uploaded under it, then the prompt is off for good. */
    @Test
    public void syncCodeLinkRestoresTheUploadedShelf() throws Exception {
        BookServer server = Screens.server();
        Map<String, Integer> cloud = new HashMap<>();
        cloud.put("b1005", 2);
        // The cloud shelf is keyed by the code olddevice1 and maps book b1005 to chapter index 2.
        server.cloudShelves.put("olddevice1", cloud);
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTENTER", false);

        DisLinkActivity activity = openLink("abc246olddevice1");
        // The dialog's submit button confirms the restore.
        activity.dialog.findViewById(R.id.dialog_rate_submit_tv).performClick();
        Screens.settle();
        assertTrue(BookShelfManager.isOnShelf("b1005"));
        assertEquals(2, BookDao.getReadProgress("b1005").chapterIndex);
        assertEquals("-1", AppPrefs.getSyncStatus());
        assertTrue(openLink("abc246olddevice1").isFinishing());
    }

    /** A code is 3 letters and an even digit sum in the first 6 characters, or the dev_copy_qz_ prefix; this device's own code is not offered. */
    @Test
    public void extractCodeRules() throws Exception {
        // In "abc246XYZ", the first three characters are letters and 2+4+6=12 is even, so the
        // rest, "XYZ", is the code.
        assertEquals("XYZ", CommonUtils.extractCode("abc246XYZ"));
        // 1+3+5=9 is odd, so no code is found.
        assertEquals("", CommonUtils.extractCode("abc135XYZ"));
        // Only two letters come before the digits, so the string fails the rule.
        assertEquals("", CommonUtils.extractCode("ab1234XYZ"));
        assertEquals("123", CommonUtils.extractCode("dev_copy_qz_123"));
        assertEquals("", CommonUtils.extractCode("abc"));

        Screens.server();
        NetworkHub.getInstance(App.instance).saveBoolean("FIRSTENTER", false);
        int shown = ShadowDialog.getShownDialogs().size();
        // A code equal to this device's own id closes the activity, and the count of shown dialogs
        // does not change.
        assertTrue(openLink("abc246" + CommonUtils.getDeviceId()).isFinishing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
