/*
 * Wraps one XScrollView so XRefreshView can keep it in its scrollViewHolders list.
 */
package app.ui;

import com.cydetro.bookreader.widget.refreshview.XScrollView;

public final class ScrollViewHolder {
    public final XScrollView scrollView;

    public ScrollViewHolder(XScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
