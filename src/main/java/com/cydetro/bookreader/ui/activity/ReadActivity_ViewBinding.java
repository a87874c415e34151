/*
 * Does ButterKnife binding for ReadActivity. The constructor finds each required view by id, casts
 * it to the declared type and stores it in the matching ReadActivity field. Four views (error
 * reporting, back, error back, cache) also get a ReadActivityClickListener tagged 0 to 3 and are
 * kept here. unbind nulls every activity field assigned here, detaches those four listeners and
 * may be called only once.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.page.ZPage;
import com.cydetro.bookreader.widget.page.layout.OperateUI;
import com.cydetro.bookreader.widget.page.layout.ReadGuideUI;
import com.cydetro.bookreader.widget.state.StatefulLayout;

import butterknife.internal.Utils;

public final class ReadActivity_ViewBinding implements Unbinder {
    /**
     * Views that received a click listener, kept so unbind can detach it; iv_back holds the
     * R.id.back view.
     */
    public View cache_btn;
    public View errorBack;
    public View errorReportingBtn;
    public View iv_back;
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ReadActivity target;

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target, View view) {
        this.target = target;
        // Plain lookups without a cast (bookbg, setuibg, topbar, hearingLoading) compile only
        // because those activity fields accept any View.
        target.bookbg = Utils.findRequiredView(view, R.id.bookbg, "field 'bookbg'");
        // castView throws when the found view is not of the given class, so a change to a layout
        // element's type must be matched in ReadActivity's field.
        target.banner = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'", FrameLayout.class);
        target.operateUI = (OperateUI) Utils.castView(Utils.findRequiredView(view, R.id.operateui, "field 'operateUI'"), R.id.operateui, "field 'operateUI'", OperateUI.class);
        target.readReadGuideUI = (ReadGuideUI) Utils.castView(Utils.findRequiredView(view, R.id.readquide, "field 'readReadGuideUI'"), R.id.readquide, "field 'readReadGuideUI'", ReadGuideUI.class);
        target.zPage = (ZPage) Utils.castView(Utils.findRequiredView(view, R.id.zPage, "field 'zPage'"), R.id.zPage, "field 'zPage'", ZPage.class);
        target.toolbars = (AppBarLayout) Utils.castView(Utils.findRequiredView(view, R.id.toolbars, "field 'toolbars'"), R.id.toolbars, "field 'toolbars'", AppBarLayout.class);
        target.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.setingui = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.setingui, "field 'setingui'"), R.id.setingui, "field 'setingui'", FrameLayout.class);
        target.setuibg = Utils.findRequiredView(view, R.id.setuibg, "field 'setuibg'");
        target.topbar = Utils.findRequiredView(view, R.id.topbar, "field 'topbar'");
        // Lookup and cast are separate steps, so the same view is both stored as errorReportingBtn
        // and given the listener tagged 0.
        View view2 = Utils.findRequiredView(view, R.id.errorReportingBtn, "field 'errorReportingBtn' and method 'click'");
        target.errorReportingBtn = (TextView) Utils.castView(view2, R.id.errorReportingBtn, "field 'errorReportingBtn'", TextView.class);
        this.errorReportingBtn = view2;
        view2.setOnClickListener(new ReadActivityClickListener(target, 0));
        View view3 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'click'");
        target.back = (ImageView) Utils.castView(view3, R.id.back, "field 'back'", ImageView.class);
        this.iv_back = view3;
        view3.setOnClickListener(new ReadActivityClickListener(target, 1));
        target.tvTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.drawer = (DrawerLayout) Utils.castView(Utils.findRequiredView(view, R.id.drawer, "field 'drawer'"), R.id.drawer, "field 'drawer'", DrawerLayout.class);
        // Two StatefulLayout fields are bound from different ids: stateful and contentLoading.
        target.stateful = (StatefulLayout) Utils.castView(Utils.findRequiredView(view, R.id.stateful, "field 'stateful'"), R.id.stateful, "field 'stateful'", StatefulLayout.class);
        target.contentLoading = (StatefulLayout) Utils.castView(Utils.findRequiredView(view, R.id.contentLoading, "field 'contentLoading'"), R.id.contentLoading, "field 'contentLoading'", StatefulLayout.class);
        View view4 = Utils.findRequiredView(view, R.id.errorBack, "field 'errorBack' and method 'click'");
        // errorBack and cacheBtn are stored uncast because their activity fields accept a plain
        // View.
        target.errorBack = view4;
        this.errorBack = view4;
        view4.setOnClickListener(new ReadActivityClickListener(target, 2));
        target.errortitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.errortitle, "field 'errortitle'"), R.id.errortitle, "field 'errortitle'", TextView.class);
        target.hearingLoading = Utils.findRequiredView(view, R.id.hearingLoading, "field 'hearingLoading'");
        View view5 = Utils.findRequiredView(view, R.id.cacheBtn, "field 'cacheBtn' and method 'click'");
        target.cacheBtn = view5;
        this.cache_btn = view5;
        view5.setOnClickListener(new ReadActivityClickListener(target, 3));
        // debugInfo is bound like every other view, so the layout must always contain
        // R.id.debug_info or binding throws.
        target.debugInfo = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.debug_info, "field 'debugInfo'"), R.id.debug_info, "field 'debugInfo'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated call fails at the check above.
        this.target = null;
        target.bookbg = null;
        target.banner = null;
        target.operateUI = null;
        target.readReadGuideUI = null;
        target.zPage = null;
        target.toolbars = null;
        target.toolbar = null;
        target.setingui = null;
        target.setuibg = null;
        target.topbar = null;
        target.errorReportingBtn = null;
        target.back = null;
        target.tvTitle = null;
        target.drawer = null;
        target.stateful = null;
        target.contentLoading = null;
        target.errorBack = null;
        target.errortitle = null;
        target.hearingLoading = null;
        target.cacheBtn = null;
        target.debugInfo = null;
        // Listener removal uses this object's own references, because the matching activity fields
        // were nulled just above.
        this.errorReportingBtn.setOnClickListener(null);
        this.errorReportingBtn = null;
        this.iv_back.setOnClickListener(null);
        this.iv_back = null;
        this.errorBack.setOnClickListener(null);
        this.errorBack = null;
        this.cache_btn.setOnClickListener(null);
        this.cache_btn = null;
    }
}
