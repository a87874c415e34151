/*
 * Builds a row of text tabs from a PagerAdapter's page titles and keeps it in step with a
 * ViewPager. setupWithViewPager stores the pager, adds page-change and adapter-change listeners,
 * and then calls setPagerAdapter, which moves dataObserver from the old adapter to the new one and
 * calls refreshTabs. refreshTabs rebuilds every tab inside the tabStrip child and selects the
 * pager's current page. scrollToTab keeps a tab centred while the indicator moves.
 */
package com.cydetro.bookreader.widget.slid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydetro.bookreader.R;

import app.ui.listener.TabClickHandler;
import app.ui.listener.TabLayoutAdapterListener;
import app.ui.listener.TabLayoutDataObserver;
import app.ui.listener.TabPageChangeListener;

/**
 * Tabs for a ViewPager: one tab per page title, a tap turns to its page, and an indicator under
 * the tabs follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public ViewPager viewPager;
    public boolean smoothScroll = true;
    public View.OnClickListener onTabClickListener;
    public View.OnClickListener onSelectedTabClickListener;
    public ViewPager.OnPageChangeListener onTabSelectedListener;
    private final SlidingTabStrip tabStrip;
    private PagerAdapter pagerAdapter;
    private final TabLayoutDataObserver dataObserver = new TabLayoutDataObserver(this);

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the visible width, so the weighted tabs
        // added in refreshTabs share that width equally instead of collapsing to nothing.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static SlidingTabStrip getTabStrip(SlidingTabLayout layout) {
        return layout.tabStrip;
    }

    public static void setPagerAdapter(SlidingTabLayout layout, PagerAdapter adapter) {
        // The old adapter is unregistered first, so its data changes no longer reach dataObserver
        // after the swap; a null adapter leaves an empty strip.
        if (layout.pagerAdapter != null) layout.pagerAdapter.unregisterDataSetObserver(layout.dataObserver);
        layout.pagerAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(layout.dataObserver);
        layout.refreshTabs();
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        pager.addOnAdapterChangeListener(new TabLayoutAdapterListener(this));
        // This call comes last because refreshTabs reads viewPager to pick the selected tab; with
        // viewPager still null it would select tab 0.
        setPagerAdapter(this, pager.getAdapter());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public View.OnClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public View.OnClickListener getOnSelectedTabClickListener() {
        return onSelectedTabClickListener;
    }

    public ViewPager.OnPageChangeListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    /** Rebuilds one tab per page of the adapter and selects the pager's current page. */
    public void refreshTabs() {
        tabStrip.removeAllViews();
        if (pagerAdapter == null) return;
        // 12 dp of side padding in pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        ColorStateList tabColors = ContextCompat.getColorStateList(getContext(), R.color.s_recomend);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A ColorStateList, so each tab's colour follows its state, such as the selected flag
            // that SlidingTabStrip.setSelectedPosition sets.
            tab.setTextColor(tabColors);
            tab.setOnClickListener(new TabClickHandler(this, 0, this));
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        tabStrip.setSelectedPosition(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** Scrolls so the tab at position, moved offset of the way to the next, is in view. */
    public void scrollToTab(float offset, int position) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) return;
        // Centres the tab, moved by offset of its width. For example, tab left 400, width 200,
        // offset 0.5 and layout width 1000 give 400 + 100 - 400 = 100. Negative values are clamped
        // to 0 here, and HorizontalScrollView.scrollTo limits the far end.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(x, 0), 0);
    }
}
