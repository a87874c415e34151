/*
 * Immutable bundle of three values handed to a click handler; each constructor fills the same
 * fields with a different kind of data.
 */
package app.bookshelf;

import com.iab.omid.library.tradplus.adsession.media.Position;
import com.cydetro.bookreader.adapter.CenterAdapter;
import com.cydetro.bookreader.bean.ZBook;

public final class BookActionArgs {
    public final Object position;
    public final Object value;
    public final boolean checked;

    /**
     * Here position holds the adapter and value holds the book.
     */
    public BookActionArgs(CenterAdapter adapter, ZBook book, boolean checked) {
        this.position = adapter;
        this.value = book;
        this.checked = checked;
    }

    /**
     * Here value holds a Float and position holds a Position.
     */
    public BookActionArgs(boolean checked, Float value, Position position) {
        this.checked = checked;
        this.value = value;
        this.position = position;
    }
}
