/*
 * Opens DoneActivity with a book title in KEYTITLE against the local server. It checks that the
 * title is shown, that the list of finished books is filled and stored in CacheManager under
 * SAVEDONEBOOK0, and that tapping the first row starts XQActivity.
 */
package com.cydetro.bookreader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.CacheManager;
import testsupport.Screens;

/** The finished-books page the reader opens past a book's end. */
@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

    @Test
    public void showsTheEndBooksKeepsThemAndATapOpensTheDetail() throws Exception {
        Screens.server();
        Intent intent = new Intent(App.instance, DoneActivity.class).putExtra("KEYTITLE", "星河剑主");
        DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
        Screens.settle();
        assertEquals("星河剑主", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(activity.adapter.getItemCount() > 0);
        assertNotNull(CacheManager.getInstance().get("SAVEDONEBOOK0"));

        RecyclerView books = activity.recyclerBooks;
        books.measure(0, 0);
        // Measuring and laying out by hand in a 720×1000 box makes the RecyclerView bind its first
        // rows, so getChildAt(0) has a row to tap.
        books.layout(0, 0, 720, 1000);
        books.getChildAt(0).findViewById(R.id.view_bottom_line).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(XQActivity.class.getName(), detail.getComponent().getClassName());
    }
}
