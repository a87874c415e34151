/*
 * Keeps a SlidingTabLayout's adapter in step with its ViewPager: when the pager's adapter is
 * swapped, the layout is given the new one.
 */
package app.ui.listener;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

public final class TabLayoutAdapterListener implements ViewPager.OnAdapterChangeListener {

    public final SlidingTabLayout tabLayout;

    public TabLayoutAdapterListener(final SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAdapterChanged(final ViewPager viewPager, final PagerAdapter oldAdapter, final PagerAdapter newAdapter) {
        // Changes coming from a pager the layout is no longer bound to are ignored; newAdapter may
        // be null when the pager's adapter is removed.
        if (tabLayout.viewPager == viewPager) {
            SlidingTabLayout.setPagerAdapter(tabLayout, newAdapter);
        }
    }
}
