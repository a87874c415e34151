package com.cydetro.bookreader.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows MainFragment's pager: reports the tab shown, tints the header with the shown page's
 * colour and scroll offset, and turns only the shown page's banner.
 */
public final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainFragment fragment;

    public MainPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        MainFragment.reportTabShown(position);
        for (int i = 0; i < fragment.childFragments.size(); i++) {
            MainChildFragment child = (MainChildFragment) fragment.childFragments.get(i);
            if (child.convenientBanner == null) continue;
            if (i == position) {
                child.convenientBanner.startTurning();
                fragment.applyScrollAlpha(child.scrollView.getScrollY(), child.bgColor, position);
            } else {
                child.convenientBanner.stopTurning();
            }
        }
    }
}
