/*
 * Logs an analytics event, tagged M or F, for the tab selected in TagsActivity's ViewPager. Page 0
 * stands for the gender given by the activity's "isMan" extra, which defaults to false, and every
 * other page for the opposite gender. The scroll callbacks are empty.
 */
package com.cydetro.bookreader.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;


public final class TagPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TagsActivity activity;

    public TagPageChangeListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isMan = activity.getIntent().getBooleanExtra("isMan", false);

        boolean maleTag;
        // Example: with isMan false, page 0 logs F and page 1 logs M.
        if (position == 0) {
            maleTag = isMan;
        } else {
            maleTag = !isMan;
        }

        if (maleTag) {

            AppUtils.trackEventWithOneParam("fenlei_index_show","tab","M");
        } else {

            AppUtils.trackEventWithOneParam("fenlei_index_show","tab","F");
        }

    }
}
