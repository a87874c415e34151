package dispatch;

import com.cydetro.bookreader.bean.ZBook;

import java.util.Collections;
import java.util.List;

import shelf.BookShelfManager;

/**
 * Posted after books leave the shelf: kind 15 carries one ZBook, kind 16 a list of them. The cached
 * chapter rows of each book that is no longer stored (neither on the shelf nor in the history)
 * are deleted.
 */
public final class DispatchTask implements Runnable {
    public final Object payload;
    public final int kind;

    public DispatchTask(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<ZBook> books = kind == 15 ? Collections.singletonList((ZBook) payload) : (List<ZBook>) payload;
        for (ZBook book : books) {
            if (!BookShelfManager.isOnShelf(book._id) && !BookShelfManager.isInHistory(book._id)) {
                BookShelfManager.deleteChapters(book._id);
            }
        }
    }
}
