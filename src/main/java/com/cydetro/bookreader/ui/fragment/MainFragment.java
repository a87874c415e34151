/*
 * Hosts the main book screen: two MainChildFragment pages in a ViewPager with a sliding tab strip,
 * ordered by nightMode so that each tab title matches its page's tabType. During setup it makes
 * the status strip taller when the device reports a display cutout. Pages call applyScrollAlpha as
 * they scroll, and only the current page fades in the status strip and tab background. When this
 * fragment's visibility hint changes, it starts banner turning on the current page, stops it on
 * the other page, and reports the shown tab.
 */
package com.cydetro.bookreader.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.convenientbanner.ConvenientBanner;
import com.cydetro.bookreader.widget.slid.SlidingTabLayout;

import app.util.AppUtils;
import listener.ScrollListener;
import app.holder.BasePresenter;
import app.presenter.BookPresenter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<BookPresenter> implements ScrollListener {

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.subPager)
    ViewPager subPager;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.tabBg)
    View tabBg;

    /**
     * These are raw lists. childFragments holds MainChildFragment instances whose list index
     * equals their pager position, and tabTitles holds the titles in the same order for VPAdapter.
     */
    public final ArrayList childFragments = new ArrayList<>();
    public final ArrayList tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        Activity activity = requireActivity();
        // Taller status bar on devices with a display cutout
        Boolean hasNotch = false;
        // On API 28 and later, a notch is any cutout with at least one bounding rect; null insets,
        // for example before the decor view is attached, leave hasNotch false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {
                        hasNotch = true;
                    }
                }
            }
        } else {
            // On API 26 and 27, an integer system property is read through the hidden
            // SystemProperties class with 0 as the default and 1 meaning a notch. Any reflection
            // failure is printed and leaves hasNotch false, and older APIs are not checked.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("getInt", String.class, int.class);
                    hasNotch = (int) (get.invoke(null, "ro.miui.notch", 0)) == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hasNotch) {
            // The cast requires the status view to sit in a RelativeLayout; its height is changed
            // to 34dp on the existing params object.
            ViewGroup.LayoutParams lp = status.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
            layoutParams.height = CommonUtils.dpToPx(34);
        }

        // Titles and tabType are set in the same order: with nightMode false, page 0 is titled
        // womantype with tabType 1, and page 1 is mantype with tabType 0.
        tabTitles.add(nightMode ? getString(R.string.mantype) : getString(R.string.womantype));
        tabTitles.add(nightMode ? getString(R.string.womantype) : getString(R.string.mantype));

        MainChildFragment child0 = new MainChildFragment();
        child0.tabType = nightMode ? 0 : 1;
        child0.parentFragment = this;
        // pageIndex equals the pager position so that applyScrollAlpha can compare it with
        // getCurrentItem.
        child0.pageIndex = 0;

        MainChildFragment child1 = new MainChildFragment();
        child1.tabType = nightMode ? 1 : 0;
        child1.parentFragment = this;
        child1.pageIndex = 1;

        childFragments.add(child0);
        childFragments.add(child1);
        // Init Views
        final VPAdapter adapter = new VPAdapter(getChildFragmentManager(), childFragments, tabTitles);
        subPager.setAdapter(adapter);
        tab.setupWithViewPager(subPager);
        subPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * The tag for index 0 is "TAB_M" when isMaleReader is true and "TAB_F" otherwise. Index
     * 1 gets the opposite tag.
     */
    public static void reportTabShown(int selectedIndex) {
        boolean isMaleFirst = AppPrefs.isMaleReader();
        String tag;
        if (selectedIndex == 0) {
            String sex = isMaleFirst ? "M" : "F";
            tag = "TAB_" + sex;
        } else {
            String sex = !isMaleFirst ? "M" : "F";
            tag = "TAB_" + sex;
        }
        AppUtils.trackEventWithOneParam("zy_tuijian_show", "can", tag);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BookPresenter(0);
    }

    public void applyScrollAlpha(int offsetY, int bgColor, int pageIndex) {
        // Offsets from a page that is not selected are ignored, as are calls made before the pager
        // is bound.
        if (subPager == null || pageIndex != subPager.getCurrentItem()) return;

        // Alpha grows linearly with the offset and reaches 1 at 64dp; if dpToPx(64) returns 192,
        // an offset of 96 gives 0.5.
        int dp = CommonUtils.dpToPx(64);
        float alpha = offsetY / (float) dp;

        // Color and alpha are applied to both the status strip and the tab background, so the two
        // fade as one.
        status.setBackgroundColor(bgColor);
        tabBg.setBackgroundColor(bgColor);
        status.setAlpha(alpha);
        tabBg.setAlpha(alpha);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the selected page's banner turns while this fragment is visible; the other page, or
        // both pages when hidden, are stopped. Pages whose views are not yet bound have a null
        // banner and are skipped.
        if (!childFragments.isEmpty() && subPager != null) {
            for (int i = 0; i < childFragments.size(); i++) {
                MainChildFragment main = (MainChildFragment) childFragments.get(i);
                int selected = subPager.getCurrentItem();
                boolean start = isVisibleToUser && selected == i;
                ConvenientBanner convenientBanner = main.convenientBanner;
                if (convenientBanner != null) {
                    if (start) {
                        // Restart automatic page turning
                        convenientBanner.startTurning();
                    } else {
                        // Stop automatic page turning
                        convenientBanner.stopTurning();
                    }
                }
            }
        }
        // Each time the fragment becomes visible, the currently selected tab is reported.
        if (isVisibleToUser && subPager != null) {
            int selectedIndex = subPager.getCurrentItem();
            reportTabShown(selectedIndex);
        }
    }

    /**
     * Does nothing; child scroll offsets reach this fragment through applyScrollAlpha instead.
     */
    @Override
    public void onOffsetChanged(int offsetY) {

    }
}
