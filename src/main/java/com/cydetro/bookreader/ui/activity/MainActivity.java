/*
 * Hosts the home screen, a three-page ViewPager (shelf, main and config fragments) driven by a
 * bottom bar, and runs start-up prompts from initData: a rating dialog gated by stored counters
 * and timestamps, an update notice and an old-app removal dialog. A bottom operate menu for
 * selecting shelf books talks to the fragments only through EventBus SelectionEvent posts
 * ("VISCHECK", "CHECKALL", "BKREMOVE"), and "REFRESHNUM" events come back to update the delete
 * counter. The view fields are filled by MainActivity_ViewBinding. onCreate registers with
 * EventBus and onDestroy unregisters, so the @Subscribe methods run only between those two calls.
 * Preferences are read through NetworkHub's delegate cast to SharedPreferences.
 */
package com.cydetro.bookreader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chaychan.library.BottomBarLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.VPAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.CloudData;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.fragment.ConfigFragment;
import com.cydetro.bookreader.ui.fragment.MainFragment;
import com.cydetro.bookreader.ui.fragment.ShelfFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;

import app.holder.BasePresenter;
import app.ui.dialog.OldAppDialog;
import app.ui.dialog.RatingDialog;
import app.ui.dialog.UpdateDialog;
import app.util.AppUtils;
import app.network.NetworkHub;
import app.ads.InterstitialAdManager;
import app.bookshelf.ActionClickListener;
import app.dispatch.ActionDispatcher;
import app.click.ClickDispatcher;
import event.BookListChangedEvent;
import event.SelectionEvent;
import event.ThemeChangedEvent;
import io.reactivex.internal.observers.h;
import banner.BannerLoader;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<BasePresenter> {

    /**
     * Default page for onNewIntent when the "TURNPOSITION" extra is absent: the shelf page, which
     * is the first fragment added in initData.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Select-all state of the operate menu; cancel and Back clear it, so the next toggle starts by
     * selecting everything.
     */
    public boolean allChecked;

    /**
     * These fields carry no annotations; MainActivity_ViewBinding's constructor assigns them and
     * its unbind sets them back to null.
     */
    ViewPager mainPager;
    BottomBarLayout tabsIndicator;
    View operateMenu, day;
    TextView tvSelectAll, tvDelete;

    public UpdateDialog noticeDialog;
    public OldAppDialog removeOldDialog;
    public ReviewManager reviewManager;
    /**
     * Pages in index order: 0 shelf, 1 main, 2 config. The adapter is given this list, so its
     * order sets the positions used by selectMainTab and onNewIntent.
     */
    public final ArrayList fragments = new ArrayList();

    /**
     * NEW_TASK allows launching from a non-activity Context; CLEAR_TOP removes activities stacked
     * above an existing instance in the task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shared handler for the four views wired in MainActivity_ViewBinding; the shelf side reacts
     * only to the events posted here.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                allChecked = false;
                showOperateMenu(false);
                break;
            case R.id.tv_select_all:
                // Each tap flips the flag and the label and then broadcasts the new state, so two
                // taps select and then deselect every book.
                allChecked = !allChecked;
                tvSelectAll.setText(allChecked ? R.string.unhole : R.string.selecthole);
                EventBus.getDefault().post(new SelectionEvent("CHECKALL", allChecked));
                break;
            case R.id.tv_delete:
                // This activity only sends the request; whichever subscriber handles "BKREMOVE"
                // does the removal.
                EventBus.getDefault().post(new SelectionEvent("BKREMOVE", true));
                break;
            case R.id.day:
                // The old mode is read before its negation is saved, and the branches below key on
                // that old value: night false means night mode has just been turned on.
                boolean night = AppPrefs.isNightMode();
                NetworkHub.getInstance(App.instance).saveBoolean("MODENIGHT", !night);
                CommonUtils.applyBrightnessMode(this);
                if (!night) {
                    h.p(h.m());
                    h.r(6);
                    // The day view is visible only while night mode is on, the same rule onResume
                    // and onThemeChanged apply.
                    day.setVisibility(View.VISIBLE);
                } else {
                    // h.p is called only when h.m() is not 6. h.r then receives the stored
                    // "day_color_index", which defaults to 0.
                    if (h.m() != 6) h.p(h.m());
                    h.r(((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("day_color_index", 0));
                    day.setVisibility(View.GONE);
                }
                // Posted after the preference is saved, so subscribers, including onThemeChanged
                // here, read the new mode.
                EventBus.getDefault().post(new ThemeChangedEvent());
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        AppUtils.trackEvent("zy_shujia_show");
        // This order fixes the indexes: 0 shelf, 1 main, 2 config.
        fragments.add(new ShelfFragment());
        fragments.add(new MainFragment());
        fragments.add(new ConfigFragment());
        VPAdapter adapter = new VPAdapter(getSupportFragmentManager());
        adapter.fragments = fragments;
        mainPager.setAdapter(adapter);
        // A limit of 4 is above the three pages, so ViewPager keeps every fragment alive while
        // tabs change.
        mainPager.setOffscreenPageLimit(4);
        tabsIndicator.setViewPager(mainPager);
        mainPager.addOnPageChangeListener(new ShelfPageChangeListener());
        // Double-checked creation: the second null check under the class lock stops two threads
        // from both building a BannerLoader, and an existing instance is reused.
        if (BannerLoader.instance == null) {
            synchronized (BannerLoader.class) {
                if (BannerLoader.instance == null) {
                    BannerLoader.instance = new BannerLoader(0);
                }
            }
        }

        // The rating prompt is considered only when "gp_evaluate" is true (default true),
        // "RATINGBEFORE" is false and "start_count" is above 3; a count of 4 passes and 3 does
        // not.
        if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("gp_evaluate", true)
                && !((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("RATINGBEFORE", false)
                && ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("start_count", 0) > 3) {
            CloudData cloudData = AppPrefs.getCloudData();
            // A null CloudData also lets the prompt through; otherwise the remote ver_vc must be
            // at most 20112.
            if (cloudData == null || cloudData.app_info.ver_vc <= 20112) {
                long curTime = System.currentTimeMillis();
                // The default is the current time, so a missing "FIRSTSTARTDATE" gives a
                // difference near 0 and the prompt is skipped until that key exists and is a day
                // old.
                long fitstTime = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate)
                        .getLong("FIRSTSTARTDATE", System.currentTimeMillis());
                // 24*60*60*1000 is 86,400,000 ms, one day. It is computed in int without overflow
                // and widened to long for the comparison.
                if (curTime - fitstTime >= 24 * 60 * 60 * 1000) {
                    long date = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getLong("RATINGDATE", 0);
                    // The gap between prompts is 3 days, or 259,200,000 ms, still within int
                    // range; a stored 0 means the prompt was never shown.
                    if (date == 0 || System.currentTimeMillis() - date >= 3 * 24 * 60 * 60 * 1000) {
                        long cur = System.currentTimeMillis();
                        // The date is saved before the dialog appears, so the next prompt waits 3
                        // days whatever the user does in it.
                        NetworkHub.getInstance(App.instance).saveLong("RATINGDATE", cur);
                        AppUtils.trackEvent("tp_hp_show");
                        RatingDialog ratingDialog = new RatingDialog(this);
                        Window window = ratingDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.drawable.common_dialog_bg);//设置背景
                            int dialogWidth = CommonUtils.dpToPx(280);
                            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);//设置自定义布局宽度
                        }
                        // Each control gets its own listener object holding the dialog and a
                        // numeric code; the codes are not read in this class.
                        ratingDialog.closeButton.setOnClickListener(new ActionClickListener(11, ratingDialog, this));
                        ratingDialog.ratingBar.setRatingBarListener(new ActionDispatcher(ratingDialog, 16));
                        ratingDialog.confirmButton.setOnClickListener(new ClickDispatcher(ratingDialog, 9));
                        ratingDialog.show();
                    }
                }
            }
        }

        // Each dialog is built once per activity instance and reused, but show() runs on every
        // initData call.
        if (noticeDialog == null) {
            noticeDialog = new UpdateDialog(this, 1);
            noticeDialog.openFlag = noticeDialog.iconVisible = Boolean.FALSE;
        }
        noticeDialog.show();

        if (removeOldDialog == null) {
            removeOldDialog = new OldAppDialog(this);
            removeOldDialog.targetPackage = "";
        }
        removeOldDialog.show();
        AppUtils.trackEvent("tp_rmold_show");

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * Index 1 is MainFragment, per the order in initData; the call does nothing while the pager is
     * unbound.
     */
    public final void selectMainTab() {
        if (mainPager != null) {
            mainPager.setCurrentItem(1);
        }
    }

    /**
     * The early return keeps an already open menu from having its label and counter reset. Hiding
     * also posts CHECKALL false so that selections are cleared.
     */
    public final void showOperateMenu(boolean show) {
        if (operateMenu.getVisibility() == View.VISIBLE && show) {
            return;
        }
        if (!show) {
            EventBus.getDefault().post(new SelectionEvent("CHECKALL", false));
        } else {
            tvSelectAll.setText(R.string.selecthole);
        }
        // The delete counter restarts at 0 whether the menu opens or closes; updateManage raises
        // it as "REFRESHNUM" events arrive.
        tvDelete.setText(String.format(getString(R.string.deletenum), 0));

        // VISCHECK tells subscribers to show or hide their check boxes, in step with the menu
        // visibility set next.
        EventBus.getDefault().post(new SelectionEvent("VISCHECK", show));
        operateMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Back first closes an open operate menu, doing the cancel work inline instead of calling
     * showOperateMenu, and leaves the activity only when the menu is hidden.
     */
    @Override
    public final void onBackPressed() {
        if (operateMenu.getVisibility() == View.VISIBLE) {
            allChecked = false;
            operateMenu.setVisibility(View.GONE);
            EventBus.getDefault().post(new SelectionEvent("CHECKALL", false));
            EventBus.getDefault().post(new SelectionEvent("VISCHECK", false));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // -1 marks the CommonUtils screen size as not yet measured, so this block runs only while
        // that value is still unset.
        if (CommonUtils.screenWidth == -1) {
            DisplayMetrics DM = getResources().getDisplayMetrics();
            float scale = DM.density;
            CommonUtils.screenWidth = DM.widthPixels;
            CommonUtils.screenHeight = DM.heightPixels;
            // The default display's metrics overwrite the resource metrics stored just above.
            Display display = this.getWindowManager().getDefaultDisplay();
            display.getMetrics(DM);
            CommonUtils.screenWidth = DM.widthPixels;
            CommonUtils.screenHeight = DM.heightPixels;

            View view = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            int width = view.getWidth();
            int height = view.getHeight();

            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // 根据资源ID获取响应的尺寸值
            int statusbarHeight = 0;
            if (resourceId > 0) {
                statusbarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
        }

        String dateKey = DateUtils.dateKey;
        Calendar now = Calendar.getInstance();
        String today = DateUtils.dateFormat.format(now.getTime());

        String savedDay = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("TOADY", "");
        // On a new day the stored "TOADY" string differs from today's formatted date, so
        // "TOADYTIME" is reset to 0 and today's string is saved; later starts on the same day skip
        // the reset.
        if (!today.equals(savedDay)) {
            NetworkHub.getInstance(App.instance).saveLong("TOADYTIME", 0L);
            Calendar calendar = Calendar.getInstance();
            String toady = DateUtils.dateFormat.format(calendar.getTime());
            NetworkHub.getInstance(App.instance).saveString("TOADY", toady);
        }

        reviewManager = ReviewManagerFactory.create(this);

        // The interstitial is preloaded only after the "isTradPlusInited" flag has been stored as
        // true.
        if (((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("isTradPlusInited", false)) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            adManager.preloadAd(this);
        }
        App.hearService.checkOrDownloadResources(null, true, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to this screen posts BookListChangedEvent and matches the day view to the
        // night-mode preference, which may have changed while away.
        EventBus.getDefault().post(new BookListChangedEvent());
        day.setVisibility(AppPrefs.isNightMode() ? View.VISIBLE : View.GONE);
        CommonUtils.runCleaner();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || mainPager == null) {
            return;
        }
        // Selects the page named by "TURNPOSITION"; without the extra the pager goes to page 0,
        // the shelf.
        int position = intent.getIntExtra("TURNPOSITION", ZERO_INDEX);
        mainPager.setCurrentItem(position);
    }

    /**
     * Runs on the main thread because it changes a view; it keeps the day view in step with the
     * stored mode after any ThemeChangedEvent, including the one posted by click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeChangedEvent event) {
        day.setVisibility(AppPrefs.isNightMode() ? View.VISIBLE : View.GONE);
    }


    /**
     * Only "REFRESHNUM" is handled. Other SelectionEvent actions reach this subscriber too,
     * including the ones this class posts, and are ignored. For example, a value of 5 formats
     * R.string.deletenum with 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateManage(SelectionEvent event) {
        if ("REFRESHNUM".equals(event.action)) {
            int num = event.value;
            tvDelete.setText(String.format(getString(R.string.deletenum), num));
        }
    }
}
