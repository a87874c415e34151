/*
 * Logs a shelf-shown analytics event each time the pager selects its first page; the scroll and
 * scroll-state callbacks are left empty.
 */
package com.cydetro.bookreader.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

/**
 * 页面变更监听器
 */
public final class ShelfPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            AppUtils.trackEvent("zy_shujia_show");
        }

    }

}
