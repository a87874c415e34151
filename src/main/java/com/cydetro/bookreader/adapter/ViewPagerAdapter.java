/*
 * A PagerAdapter whose page objects are the page views themselves, which isViewFromObject checks
 * by identity.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        throw null;
    }

    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        throw null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // This reference comparison means instantiateItem must return the very view it added to
        // the container for ViewPager to match a page to its view.
        return view == o;
    }
}
