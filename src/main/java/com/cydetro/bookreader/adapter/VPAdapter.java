/*
 * Supplies ViewPager pages from a list of fragments and reads page titles from a parallel titles
 * list. The page count follows fragments alone, so a non-empty titles list must be at least as
 * long. A null or empty titles list makes every title "". The one-argument constructor leaves both
 * lists null, which gives zero pages until they are assigned.
 */
package com.cydetro.bookreader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VPAdapter extends FragmentPagerAdapter {
    public VPAdapter(FragmentManager fragmentManager, ArrayList fragments, ArrayList titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }


    public ArrayList fragments;
    public ArrayList titles;

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // Each element must be a Fragment, and the list is indexed directly.
        return (Fragment) fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {

        if(this.titles == null || this.titles.isEmpty()){
            return "";
        }
        return (CharSequence) titles.get(i);
    }

    public VPAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
