/*
 * Does ButterKnife binding for MainActivity. The constructor looks up each required view in
 * source, casts it into the activity's fields, and attaches a MainActivityClickListener tagged 0
 * to 3 to the four clickable views, which it also keeps. unbind may run only once: it nulls the
 * activity fields, detaches the listeners and drops the kept views.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.chaychan.library.BottomBarLayout;
import com.cydetro.bookreader.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View cancel;
    public View day;
    private MainActivity target;
    public View tv_delete;
    public View tv_select_all;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is not in the layout, so dropping one of these views
        // from the layout fails at bind time, not later as a null field.
        target.operateMenu = Utils.findRequiredView(source, R.id.operatemenu, "field 'operateMenu'");
        // The description strings only feed ButterKnife's error message when the lookup or the
        // cast fails.
        View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'click'");
        target.tvSelectAll = (TextView) Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        this.tv_select_all = view;
        view.setOnClickListener(new MainActivityClickListener(target, 0));
        View view2 = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
        target.tvDelete = (TextView) Utils.castView(view2, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.tv_delete = view2;
        view2.setOnClickListener(new MainActivityClickListener(target, 1));
        target.mainPager = (ViewPager) Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
        target.tabsIndicator = (BottomBarLayout) Utils.castView(Utils.findRequiredView(source, R.id.tabs_indicator, "field 'tabsIndicator'"), R.id.tabs_indicator, "field 'tabsIndicator'", BottomBarLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'click'");
        target.day = view3;
        this.day = view3;
        view3.setOnClickListener(new MainActivityClickListener(target, 2));
        // Cancel has no activity field; its only link to MainActivity is the click listener.
        View view4 = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
        this.cancel = view4;
        view4.setOnClickListener(new MainActivityClickListener(target, 3));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.operateMenu = null;
        target.tvSelectAll = null;
        target.tvDelete = null;
        target.mainPager = null;
        target.tabsIndicator = null;
        target.day = null;
        this.tv_select_all.setOnClickListener(null);
        this.tv_select_all = null;
        this.tv_delete.setOnClickListener(null);
        this.tv_delete = null;
        this.day.setOnClickListener(null);
        this.day = null;
        this.cancel.setOnClickListener(null);
        this.cancel = null;
    }
}
