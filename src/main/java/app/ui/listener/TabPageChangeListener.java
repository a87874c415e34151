/*
 * Mirrors ViewPager paging onto a SlidingTabLayout. Scroll progress moves the strip's indicator
 * state and scrolls the tab row. A selected page marks its position on the strip, and scroll state
 * 0 clears the strip's selected flag.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.cydetro.bookreader.widget.slid.SlidingTabLayout;
import com.cydetro.bookreader.widget.slid.SlidingTabStrip;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SlidingTabLayout tabLayout;


    public TabPageChangeListener(final SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }


    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Only state 0 resets the flag that onPageSelected and tab clicks set to true.
        if (state == 0) {
            SlidingTabLayout.getTabStrip(tabLayout).setTabSelected(false);
        }
    }


    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        final int childCount = SlidingTabLayout.getTabStrip(tabLayout).getChildCount();
        // Positions outside the strip's current child count are dropped.
        if (position >= 0 && position < childCount) {
            final SlidingTabStrip tabStrip = SlidingTabLayout.getTabStrip(tabLayout);
            // Stores the page index and its fractional offset on the strip, redraws it, then
            // scrolls the tab row with the same values.
            tabStrip.scrollPosition = position;
            tabStrip.scrollOffset = positionOffset;
            tabStrip.invalidate();
            tabLayout.scrollToTab(positionOffset, position);
        }
    }


    @Override
    public final void onPageSelected(final int position) {
        // The selected flag and position are set on the strip before the optional selection
        // listener is notified.
        SlidingTabLayout.getTabStrip(tabLayout).setTabSelected(true);
        SlidingTabLayout.getTabStrip(tabLayout).setSelectedPosition(position);
        if (tabLayout.getOnTabSelectedListener() != null) {
            tabLayout.getOnTabSelectedListener().onPageSelected(position);
        }
    }
}
