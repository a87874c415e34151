package listener;

import com.cydetro.bookreader.bean.MainBook;

/**
 * A book of the store home page was tapped; isPop tells the pop list from the must-read grid.
 */
public interface NiceListener {
    void onBookClick(MainBook book, boolean isPop);
}
