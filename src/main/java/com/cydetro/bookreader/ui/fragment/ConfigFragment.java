/*
 * Builds the settings screen: a profile header from the device id, the current theme and language
 * labels, the number of shelf books, and two reading-time figures kept in shared preferences.
 * Values are read through NetworkHub, whose delegate is cast to SharedPreferences, and written
 * with its save methods under keys such as TOADYTIME, TOTALTIME, TOADY and MODENIGHT. initView,
 * setUserVisibleHint, onResume and the ThemeChangedEvent subscriber each resync the night-mode
 * switch through syncDayNightState, so it follows the stored preference. click handles the
 * day/night toggle and the share, more settings and feedback rows, and posts ThemeChangedEvent
 * after a theme switch.
 */
package com.cydetro.bookreader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.activity.ConfigActivity;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;
import com.cydetro.bookreader.widget.ItemSetting;
import com.cydetro.bookreader.widget.TimeSetting;

import event.ThemeChangedEvent;
import io.reactivex.internal.observers.h;
import app.holder.BasePresenter;
import app.network.NetworkHub;
import app.presenter.BookPresenter;
import shelf.BookShelfManager;
import app.util.AppUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfigFragment extends BaseFragment<BookPresenter> {

    @BindView(R.id.id_tv_coll_books)
    TimeSetting collectBook;
    @BindView(R.id.id_tv_max_time)
    TimeSetting totalTime;
    @BindView(R.id.id_tv_read_time)
    TimeSetting readTime;

    @BindView(R.id.id_day_set)
    ItemSetting dayset;

    @BindView(R.id.id_iv_user_head)
    ImageView ivUser;
    @BindView(R.id.id_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.id_tv_selected)
    TextView tvSelect;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_config;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BookPresenter(0);
    }

    @Override
    public final void initView(View view) {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivUser.setImageResource(AppPrefs.isNightMode() ? R.drawable.ic_head_night : R.drawable.ic_head_day);
        // For example, day mode with simplified Chinese gives the day-mode string, a middle dot,
        // then the simplified-language string.
        String configText = getString(AppPrefs.isNightMode() ? R.string.config_modes_night : R.string.config_modes_day) + ("·"+getString(CommonUtils.isTraditionalChinese() ? R.string.config_language_traditional : R.string.config_language_simplified));
        tvSelect.setText(configText);
        // Hyphens are removed, and ids longer than 8 characters are cut to their first 8 and
        // upper-cased, so "ab12-cd34-ef56" becomes "AB12CD34"; ids of 8 or fewer characters keep
        // their case.
        String deviceId = CommonUtils.getDeviceId().replace("-", "");
        if (deviceId.length() > 8) {
            deviceId = deviceId.substring(0, 8).toUpperCase();
        }
        tvUserName.setText(String.format(getString(R.string.player_name_hint), deviceId));
        dayset.setIvSelected(AppPrefs.isNightMode());
        if (collectBook != null) {
            // Shows the current number of shelf books; this is refreshed again each time the tab
            // becomes visible.
            collectBook.setTimeValue(String.valueOf(BookShelfManager.countShelfBooks()));
        }
        syncDayNightState();
        showTotalTime();
        showReadTime();
    }

    @Override
    public final void initData() {
    }

    public final void showReadTime() {
        if (readTime != null) {
            // TOADYTIME holds today's reading time in milliseconds, default 0; 3,600,000 ms is one
            // hour.
            long timeLimit = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getLong("TOADYTIME", 0L);
            String[] timeInfo = new String[2];
            long hours = timeLimit / 3600000L;
            // Under an hour the value is shown in minutes, at least 1
            if (hours <= 0L) {
                // For example, 150,000 ms gives 0 hours and 2 minutes, and 20,000 ms gives 0
                // minutes, shown as 1.
                long minutes = timeLimit / 60000L;
                timeInfo[0] = String.valueOf(minutes < 1L ? 1L : minutes);
                timeInfo[1] = App.getLocalizedString(R.string.time_minutes);
            } else {
                // For example, 7,200,000 ms gives 2 hours.
                timeInfo[0] = String.valueOf(hours > 24L ? hours % 24L : hours);
                timeInfo[1] = App.getLocalizedString(R.string.time_hours);
            }
            readTime.setTimeValue(timeInfo[0]);
            readTime.setTime(timeInfo[1]);
        }
    }

    public final void showTotalTime() {
        if (totalTime != null) {
            // TOTALTIME is the total reading time in milliseconds, formatted the same way; for
            // example, 90,000,000 ms shows 25 hours.
            long timeLimit = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getLong("TOTALTIME", 0L);
            Context context = getContext();
            // Falls back to the application context when the fragment is detached, so the unit
            // strings can still be loaded.
            if (context == null) {
                context = App.instance;
            }
            String[] timeInfo = new String[2];
            long hours = timeLimit / 3600000L;
            // Under an hour the value is shown in minutes, at least 1
            if (hours <= 0L) {
                long minutes = timeLimit / 60000L;
                timeInfo[0] = String.valueOf(minutes < 1L ? 1L : minutes);
                timeInfo[1] = context.getString(R.string.time_minutes);
            } else {
                timeInfo[0] = String.valueOf(hours);
                timeInfo[1] = context.getString(R.string.time_hours);
            }
            totalTime.setTimeValue(timeInfo[0]);
            totalTime.setTime(timeInfo[1]);
        }
    }

    public final void syncDayNightState() {
        // Copies the stored preference into the nightMode field that the click toggle flips, then
        // updates the switch if it is bound.
        boolean nightMode = AppPrefs.isNightMode();
        this.nightMode = nightMode;
        if (dayset != null) {
            dayset.setIvSelected(nightMode);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads night mode on return, since it may have been changed on another screen.
        syncDayNightState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangedEvent event) {
        syncDayNightState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the tab is shown, not when it is hidden.
        if (isVisibleToUser) {
            AppUtils.trackEvent("zy_other_show");
            if (collectBook != null) {
                collectBook.setTimeValue(String.valueOf(BookShelfManager.countShelfBooks()));
            }
            syncDayNightState();
            // A new day starts today's reading time from zero
            Calendar now = Calendar.getInstance();
            // TOADY stores the date of the last reset in DateUtils.dateFormat; when it differs
            // from today, including when no date is stored yet, today's time is set to 0 and
            // today's date is saved.
            if (!DateUtils.dateFormat.format(now.getTime())
                    .equals(((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("TOADY", ""))) {
                NetworkHub.getInstance(App.instance).saveLong("TOADYTIME", 0L);
                String today = DateUtils.dateFormat.format(Calendar.getInstance().getTime());
                NetworkHub.getInstance(App.instance).saveString("TOADY", today);
            }
            // The times are read after the possible reset, so on a new day today's time starts
            // from zero, shown as 1 minute.
            showTotalTime();
            showReadTime();
        }
    }

    @OnClick({R.id.id_day_set, R.id.id_share, R.id.id_more_set, R.id.id_feedback})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_day_set:
                // The field is flipped first, so the analytics value and the saved MODENIGHT
                // describe the new mode; switching to night sends "day_night".
                this.nightMode = !this.nightMode;
                AppUtils.trackEventWithOneParam("zy_other_click", "can", nightMode ? "day_night" : "night_day");
                NetworkHub.getInstance(App.instance).saveBoolean("MODENIGHT", nightMode);
                dayset.setIvSelected(nightMode);
                // Applies the brightness mode to the hosting activity; requireActivity throws if
                // the fragment is detached.
                CommonUtils.applyBrightnessMode(requireActivity());
                if (nightMode) {
                    h.p(h.m());
                    h.r(6);
                } else {
                    if (h.m() != 6) {
                        h.p(h.m());
                    }
                    h.r(((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("day_color_index", 0));
                }
                // Notifies other subscribers, this fragment's onThemeChange included, that the
                // theme changed.
                EventBus.getDefault().post(new ThemeChangedEvent());
                break;
            case R.id.id_more_set:
                AppUtils.trackEventWithOneParam("zy_other_click", "can", "moreset");
                Context settingsContext = getContext();
                settingsContext.startActivity(new Intent(settingsContext, ConfigActivity.class));
                break;
            case R.id.id_feedback:
                AppUtils.trackEventWithOneParam("zy_other_click", "can", "feedback");
                Context feedbackContext = getContext();
                feedbackContext.startActivity(new Intent(feedbackContext, FeedbackActivity.class));
                break;
            case R.id.id_share:
                AppUtils.trackEventWithOneParam("zy_other_click", "can", "share");
                // The share text is the stored SHARECLOUDDESC, or the localized default when
                // missing or empty, run through convertText and followed directly by the stored
                // SHARECLOUDLINK, or by the default link when that is empty.
                String shareDesc = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("SHARECLOUDDESC", App.getLocalizedString(R.string.new_share_describe));
                String shareTitle = CommonUtils.convertText(TextUtils.isEmpty(shareDesc) ? getString(R.string.new_share_describe) : shareDesc);
                String shareLink = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getString("SHARECLOUDLINK", "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                String shareText = new StringBuilder(shareTitle).append(!TextUtils.isEmpty(shareLink) ? shareLink : "https://play.google.com/store/apps/details?id=YOUR_APP_ID").toString();
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sendIntent.setType("text/plain");
                    // The combined text is also the chooser title; any failure to start the
                    // chooser is caught and printed.
                    startActivity(Intent.createChooser(sendIntent, shareText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
