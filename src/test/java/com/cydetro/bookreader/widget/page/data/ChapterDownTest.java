/*
 * Checks that chapter-cache tasks compare by book id alone and that their success count stops at
 * the cache size.
 */
package com.cydetro.bookreader.widget.page.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChapterDownTest {

    /**
     * Only the book id and cache size are set; the other fields keep their defaults.
     */
    private static ChapterDown task(String bookId, int size) {
        ChapterDown d = new ChapterDown();
        d.setId(bookId);
        d.setCacheSize(size);
        return d;
    }

    /** A second cache request for the same book is the same task, whatever its range. */
    @Test
    public void tasksOfOneBookAreEqualAndProgressIsCapped() {
        ChapterDown a = task("b1", 2);
        assertEquals(a, task("b1", 9));
        assertNotEquals(a, task("b2", 2));
        // Three successes on a size of 2 leave the count at 2 and nothing waiting.
        a.successCountAdd();
        a.successCountAdd();
        a.successCountAdd();
        assertEquals(2, a.getSuccSize());
        assertEquals(0, a.getWaitingCount());
    }
}
