/*
 * Binds MainFragment to its inflated layout by looking up the tab strip, pager, status strip and
 * tab background by id and assigning them to the fragment's fields, casting the first two to their
 * types; a missing id throws. unbind has an empty body, so the fields stay set.
 */
package com.cydetro.bookreader.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

public class MainFragment_ViewBinding implements Unbinder {

    @UiThread
    public MainFragment_ViewBinding(MainFragment mainFragment, View view) {
        mainFragment.tab = Utils.findRequiredViewAsType(view, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        mainFragment.subPager = Utils.castView(Utils.findRequiredView(view, R.id.subPager, "field 'subPager'"), R.id.subPager, "field 'subPager'", ViewPager.class);
        mainFragment.status = Utils.findRequiredView(view, R.id.status, "field 'status'");
        mainFragment.tabBg = Utils.findRequiredView(view, R.id.tabBg, "field 'tabBg'");
    }

    @Override
    public void unbind() {
    }

}
