/*
 * Rebuilds a SlidingTabLayout's tabs whenever the observed adapter's data set changes or becomes
 * invalid, so the tabs follow the adapter's current data.
 */
package app.ui.listener;

import android.database.DataSetObserver;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

public final class TabLayoutDataObserver extends DataSetObserver {
    public final SlidingTabLayout tabLayout;

    public TabLayoutDataObserver(final SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onChanged() {
        tabLayout.refreshTabs();
    }

    @Override
    public final void onInvalidated() {
        tabLayout.refreshTabs();
    }
}
