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

import j.b_2;

/**
 * Binds ReadActivity's views and click handlers. Four clickable views are kept here so unbind can
 * detach them.
 */
public final class ReadActivity_ViewBinding implements Unbinder {
    public View cache_btn;
    public View errorBack;
    public View errorReportingBtn;
    public View iv_back;
    /**
     * Nulled by unbind, and a second unbind call then throws.
     */
    private ReadActivity target;

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target, View view) {
        this.target = target;
        // Bound as a plain View with no type check, like setuibg, topbar, errorBack,
        // hearingLoading and cacheBtn.
        target.bookbg = b_2.b(view, R.id.bookbg, "field 'bookbg'");
        target.banner = (FrameLayout) b_2.a(b_2.b(view, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'", FrameLayout.class);
        target.operateUI = (OperateUI) b_2.a(b_2.b(view, R.id.operateUI, "field 'operateUI'"), R.id.operateUI, "field 'operateUI'", OperateUI.class);
        target.readReadGuideUI = (ReadGuideUI) b_2.a(b_2.b(view, R.id.read_ui, "field 'readReadGuideUI'"), R.id.read_ui, "field 'readReadGuideUI'", ReadGuideUI.class);
        target.zPage = (ZPage) b_2.a(b_2.b(view, R.id.zPage, "field 'zPage'"), R.id.zPage, "field 'zPage'", ZPage.class);
        target.toolbars = (AppBarLayout) b_2.a(b_2.b(view, R.id.toolbars, "field 'toolbars'"), R.id.toolbars, "field 'toolbars'", AppBarLayout.class);
        target.toolbar = (Toolbar) b_2.a(b_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.setingui = (FrameLayout) b_2.a(b_2.b(view, R.id.setingui, "field 'setingui'"), R.id.setingui, "field 'setingui'", FrameLayout.class);
        target.setuibg = b_2.b(view, R.id.setuibg, "field 'setuibg'");
        target.topbar = b_2.b(view, R.id.topbar, "field 'topbar'");
        View view2 = b_2.b(view, R.id.btnErrorReporting, "field 'errorReportingBtn' and method 'click'");
        target.errorReportingBtn = (TextView) b_2.a(view2, R.id.btnErrorReporting, "field 'errorReportingBtn'", TextView.class);
        this.errorReportingBtn = view2;
        // Listener indexes: 0 error report, 1 back, 2 error back, 3 cache. Each index must match
        // its view.
        view2.setOnClickListener(new ReadActivityClickListener(target, 0));
        // The activity field is named back while the view id is iv_back, and the binding keeps it
        // as iv_back.
        View view3 = b_2.b(view, R.id.iv_back, "field 'back' and method 'click'");
        target.back = (ImageView) b_2.a(view3, R.id.iv_back, "field 'back'", ImageView.class);
        this.iv_back = view3;
        view3.setOnClickListener(new ReadActivityClickListener(target, 1));
        target.tvTitle = (TextView) b_2.a(b_2.b(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.drawer = (DrawerLayout) b_2.a(b_2.b(view, R.id.drawer, "field 'drawer'"), R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.stateful = (StatefulLayout) b_2.a(b_2.b(view, R.id.stateful, "field 'stateful'"), R.id.stateful, "field 'stateful'", StatefulLayout.class);
        target.contentLoading = (StatefulLayout) b_2.a(b_2.b(view, R.id.content_loading, "field 'contentLoading'"), R.id.content_loading, "field 'contentLoading'", StatefulLayout.class);
        View view4 = b_2.b(view, R.id.errorBack, "field 'errorBack' and method 'click'");
        target.errorBack = view4;
        this.errorBack = view4;
        view4.setOnClickListener(new ReadActivityClickListener(target, 2));
        target.errortitle = (TextView) b_2.a(b_2.b(view, R.id.tv_error_title, "field 'errortitle'"), R.id.tv_error_title, "field 'errortitle'", TextView.class);
        target.hearingLoading = b_2.b(view, R.id.hearing_loading, "field 'hearingLoading'");
        View view5 = b_2.b(view, R.id.cache_btn, "field 'cacheBtn' and method 'click'");
        target.cacheBtn = view5;
        this.cache_btn = view5;
        view5.setOnClickListener(new ReadActivityClickListener(target, 3));
        target.debugInfo = (TextView) b_2.a(b_2.b(view, R.id.debug_info, "field 'debugInfo'"), R.id.debug_info, "field 'debugInfo'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind hits the exception above.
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
        // Listeners are detached only for the four views this binding set them on.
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
