/*
 * Tests of the web page screen. Each test builds WebActivity from an intent whose "URL" extra
 * names the page, either the one the settings' policy row starts or one made by hand. The tests
 * then call the screen's chrome client directly, as a WebView would, with a title, a progress
 * value or a file chooser request. Each test checks the title view, the progress bar, the
 * activity's state or the callback's answers.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Screens;

/** The web page screen, as the settings' privacy policy row opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /**
     * The extra key "URL" is the one the settings row sets, as the first test checks; setup() runs
     * create, start and resume before the activity is returned.
     */
    private static WebActivity open(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent(App.instance, WebActivity.class).putExtra("URL", url)).setup().get();
    }

    /** The settings row opens the policy page, which keeps its own title; the bar runs while the page loads. */
    @Test
    public void policyPageWithProgressAndTitle() {
        // The settings screen is built only for its policy row, so the intent under test is the
        // one the app itself starts.
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        settings.findViewById(R.id.tv_policy).performClick();
        // Idling the main looper runs any work the click posted, before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.POLICY_URL, intent.getStringExtra("URL"));

        // Building the web screen from that exact intent makes the extra travel as it would on a
        // device.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The shadow WebView records the last URL it was asked to load, which shows that creation
        // loaded the URL from the extra.
        assertEquals(WebActivity.POLICY_URL, shadowOf(activity.webHolder.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.policy), activity.tvTitle.getText().toString());
        // The bar shows because no progress has been reported yet.
        assertEquals(View.VISIBLE, activity.webHolder.webProgress.getVisibility());

        // The policy page keeps its own title even though "Privacy" arrives, while progress 100
        // hides the bar.
        activity.webHolder.chromeClient.onReceivedTitle(activity.webHolder.webView, "Privacy");
        activity.webHolder.chromeClient.onProgressChanged(activity.webHolder.webView, 100);
        // Idling one second of looper time lets the bar's hide run even if it is posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.policy), activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.webHolder.webProgress.getVisibility());
    }

    /** Another page shows the title it sends; back closes the screen. */
    @Test
    public void otherPageTakesItsTitle() {
        WebActivity activity = open("https://help.example/faq");
        // Any page other than the policy page takes the title it sends, unchanged.
        activity.webHolder.chromeClient.onReceivedTitle(activity.webHolder.webView, "常见问题");
        assertEquals("常见问题", activity.tvTitle.getText().toString());

        activity.findViewById(R.id.back).performClick();
        // The click is idled through so that the finish it causes is seen by isFinishing().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A page's file input opens the image chooser and gets the picked image back; a cancelled chooser answers too. */
    @Test
    public void fileInputGetsThePickedImage() {
        WebActivity activity = open("https://help.example/upload");
        // The callback records every value it is given, so both rounds can be checked in order
        // after the loop.
        java.util.List<Object> answers = new java.util.ArrayList<>();
        Uri picked = Uri.parse("content://media/images/7");
        // Two rounds: the first returns an intent carrying the picked URI with RESULT_OK, the
        // second returns null with RESULT_CANCELED.
        for (Intent result : new Intent[] {new Intent().setData(picked), null}) {
            // The file chooser params are null, and the client must still return true, which takes
            // charge of the callback.
            assertTrue(activity.webHolder.chromeClient.onShowFileChooser(activity.webHolder.webView, value -> answers.add(value), null));
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The started intent is a chooser that wraps the real pick intent in EXTRA_INTENT, and
            // that wrapped intent asks for images.
            assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            shadowOf(activity).receiveResult(chooser, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[] {picked}, (Uri[]) answers.get(0));
        // A cancelled pick still answers the callback, with null rather than an empty array.
        assertNull(answers.get(1));
    }
}
