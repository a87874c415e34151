/*
 * Binds RecoItemActivity's pager and tab strip and wires the back image to a
 * MultiActivityClickListener tagged 0. unbind may run only once; it nulls those activity fields
 * and detaches the listener.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import butterknife.internal.Utils;

public class RecoItemActivity_ViewBinding implements Unbinder {
    /**
     * Holds the R.id.ivBack view, which has no activity field, so unbind can remove its listener.
     */
    public View back;
    private RecoItemActivity target;

    @UiThread
    public RecoItemActivity_ViewBinding(RecoItemActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one call; the tab uses the
        // two-step form to the same effect.
        target.subPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.subPager, "field 'subPager'", ViewPager.class);
        target.tab = (SlidingTabLayout) Utils.castView(Utils.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'", SlidingTabLayout.class);
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        this.back = view;
        view.setOnClickListener(new MultiActivityClickListener(target, 0));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RecoItemActivity target = this.target;
        // A second unbind throws, since the first leaves target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.subPager = null;
        target.tab = null;
        this.back.setOnClickListener(null);
        this.back = null;
    }
}
