package download;

import com.cydetro.bookreader.widget.page.data.CacheChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters queued for download; a chapter leaves the queue once it is done.
 */
public class ChapterDownloader {
    public final List<CacheChapter> pendingChapters = new ArrayList<>();

    public synchronized void markDone(CacheChapter chapter) {
        pendingChapters.remove(chapter);
    }
}
