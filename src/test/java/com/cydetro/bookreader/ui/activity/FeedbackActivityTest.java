/*
 * Walks FeedbackActivity through each submit check against the local BookServer, whose feedback
 * list records every post it accepts. tap clicks a view, then settles pending work so server
 * replies and toasts arrive before the checks. Submit is tried in turn with no type, no text,
 * blank text and an unreachable server before a valid report finally gets through.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;
import testsupport.Screens;

/** App feedback, as the me tab opens it, against the local book server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static void tap(View view) throws Exception {
        view.performClick();
        Screens.settle();
    }

    /** The types come from the server; without a type or a text (blank counts as none) nothing is sent; a failed post says so; then the report reaches the server. */
    @Test
    public void chooseTypeWriteAndSubmit() throws Exception {
        BookServer server = Screens.server();
        // The server is shared across tests, so clearing its list first means a size of 1 later
        // counts only this test's post.
        server.feedback.clear();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Screens.settle();
        activity.recyclerReport.measure(0, 0);
        // Laying out the list binds its rows, so getChildAt(1) returns the second feedback type.
        activity.recyclerReport.layout(0, 0, 720, 1000);
        assertEquals(5, activity.adapter.getItemCount());
        View second = activity.recyclerReport.getChildAt(1);
        // Passing the expected text through convertText makes it match whichever script is
        // currently set.
        assertEquals(CommonUtils.convertText("阅读体验"), ((TextView) second.findViewById(R.id.tvFeedback)).getText().toString());

        tap(activity.tvSubmitFeedback);
        assertEquals(activity.getString(R.string.please_choice_report_type), ShadowToast.getTextOfLatestToast());

        tap(second.findViewById(R.id.item_feedback));
        assertTrue(activity.adapter.feedbacks.get(1).isChecked);
        assertFalse(activity.tvSubmitFeedback.isSelected());
        tap(activity.tvSubmitFeedback);
        assertEquals(activity.getString(R.string.please_input_report), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());
        // Text made only of spaces is treated the same as no text.
        activity.etReport.setText("   ");
        tap(activity.tvSubmitFeedback);
        assertEquals(activity.getString(R.string.please_input_report), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());

        activity.etReport.setText(" 翻页太慢 ");
        assertTrue(activity.tvSubmitFeedback.isSelected());
        String address = System.getProperty("bookreader.server");
        // Nothing listens on port 1 of localhost, so the post fails. The address is restored right
        // after the tap so the next submit reaches the server.
        System.setProperty("bookreader.server", "http://127.0.0.1:1");
        tap(activity.tvSubmitFeedback);
        System.setProperty("bookreader.server", address);
        assertEquals(activity.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        // A failed post keeps the screen open so the user can send again.
        assertFalse(activity.isFinishing());
        tap(activity.tvSubmitFeedback);
        assertEquals(1, server.feedback.size());
        JsonObject post = server.feedback.get(0);
        assertEquals("12", post.get("type").getAsString());
        // The server receives the text trimmed, without the spaces around it.
        assertEquals("翻页太慢", post.get("extra").getAsString());
        assertEquals(CommonUtils.getDeviceId(), post.get("dev_id").getAsString());
        assertEquals(activity.getString(R.string.publish_report_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
