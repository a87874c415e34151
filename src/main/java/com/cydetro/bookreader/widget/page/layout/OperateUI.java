package com.cydetro.bookreader.widget.page.layout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.click.BrightnessObserver;
import app.click.ChapterListener;
import app.click.ClickListener;
import app.click.MenuListener;
import app.click.OperateClickListener;
import app.click.PageListener;
import app.click.ReadCallback;
import app.dispatch.ActionDispatcher;
import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.presenter.ReadChapterPresenter;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.hear.HearTimer;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import io.reactivex.internal.observers.h;

/**
 * The reading menu at the bottom of the page: the main panel (chapter seek bar, previous / next
 * chapter, listen, report, catalogue, night mode, settings) and, in its place, the settings panel
 * (ThemeUI), the more-settings panel (OrientationUI) or the listen panel (HearingUI).
 */
public class OperateUI extends FrameLayout {

    /**
     * The views of read_root this class uses.
     */
    public static final class Binding {
        public View subMenu;
    }

    public final Binding binding = new Binding();
    public View menuPanel;
    public SkipUI skipUI;
    public SeekBar skipP;
    public ThemeUI themeUI;
    /**
     * The same panel as themeUI.
     */
    public ThemeUI themePanel;
    public OrientationUI settingsPanel;
    /**
     * The same panel as settingsPanel, under the names the panel's callers use.
     */
    public OrientationUI moreSettingUI, brightnessPanel;
    public HearingUI hearingUI;
    public TextView nightLabel;
    public View redDotView;
    public ReadActivity readActivity;
    public HearTimer timer = HearTimer.EMPTY;
    public String voiceName = "";
    public BrightnessObserver brightnessObserver;

    public OperateUI(Context context) {
        this(context, null);
    }

    public OperateUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_root, this);
        binding.subMenu = findViewById(R.id.subMenu);
        menuPanel = findViewById(R.id.operatemenu);
        skipUI = findViewById(R.id.skipui);
        skipP = skipUI.seekBar;
        themeUI = themePanel = findViewById(R.id.themeui);
        settingsPanel = moreSettingUI = brightnessPanel = findViewById(R.id.moresetting);
        hearingUI = findViewById(R.id.hearing);
        nightLabel = findViewById(R.id.night_mode_label);
        redDotView = findViewById(R.id.dot);
        findViewById(R.id.catlog).setOnClickListener(new OperateClickListener(this, 0));
        nightLabel.setOnClickListener(new OperateClickListener(this, 1));
        findViewById(R.id.setset).setOnClickListener(new OperateClickListener(this, 2));
        // The red dot shows until the settings were opened once.
        boolean seen = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getBoolean("REDDOT", false);
        redDotView.setVisibility(seen ? GONE : VISIBLE);
        nightLabel.setText(AppPrefs.isNightMode() ? R.string.read_day : R.string.read_night);
    }

    public void setCallback(ReadActivity activity, PageListener pageListener, ReadCallback readCallback,
                            ChapterListener chapterListener, ClickListener clickListener, MenuListener menuListener) {
        readActivity = activity;
        skipUI.setListener(pageListener);
        themeUI.setCallback(activity, readCallback);
        themeUI.setInternalCallback(new ActionDispatcher(this, 0));
        settingsPanel.setCallback(chapterListener);
        hearingUI.setListener(clickListener);
        brightnessObserver = new BrightnessObserver(this, new Handler(Looper.getMainLooper()));
        activity.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, brightnessObserver);
    }

    public boolean isMenuShown() {
        return getVisibility() == VISIBLE && binding.subMenu.getVisibility() == VISIBLE;
    }

    /**
     * Shows the main panel with the seek bar over the book's chapters.
     */
    public void showMainMenu() {
        binding.subMenu.setVisibility(VISIBLE);
        menuPanel.setVisibility(VISIBLE);
        themeUI.setVisibility(GONE);
        settingsPanel.setVisibility(GONE);
        hearingUI.setVisibility(GONE);
        if (readActivity != null) {
            skipP.setMax(Math.max(0, readActivity.getChapters().size() - 1));
            skipP.setProgress(((ReadChapterPresenter) readActivity.presenter).book.currChar);
            showChapterTitle(((ReadChapterPresenter) readActivity.presenter).book.currChaName);
        }
    }

    /**
     * Closes the open panel and goes back to the main one.
     */
    public void hidePanel() {
        showMainMenu();
    }

    /**
     * Hides every panel.
     */
    public void close() {
        menuPanel.setVisibility(GONE);
        themeUI.setVisibility(GONE);
        settingsPanel.setVisibility(GONE);
        hearingUI.setVisibility(GONE);
    }

    public void showChapterTitle(String title) {
        skipUI.skipText.setVisibility(title == null ? GONE : VISIBLE);
        skipUI.skipText.setText(CommonUtils.convertText(title));
    }

    public void setTimer() {
        setTimer(HearTimer.EMPTY);
    }

    /**
     * Shows the listen timer's time left, or the default label when none runs.
     */
    public void setTimer(HearTimer timer) {
        this.timer = timer;
        if (timer.timeLeft > 0) {
            hearingUI.binding.timerText.setText(timer.formatTimeLeft());
        } else {
            hearingUI.resetTitle();
        }
    }

    public void setVolumeLevel() {
        hearingUI.setVolumeLevel();
    }

    /**
     * Applies the settings again after the theme changed.
     */
    public void refresh() {
        ReaderConfig config = ReaderConfig.getInstance();
        themeUI.backgroundAdapter.selectItem(config.themeIndex);
        nightLabel.setText(AppPrefs.isNightMode() ? R.string.read_day : R.string.read_night);
    }

    /**
     * Night mode uses theme 6 and brightness 10; turning it off goes back to the day theme that
     * was in use.
     */
    public void toggleNightMode() {
        boolean night = !AppPrefs.isNightMode();
        NetworkHub.getInstance(App.instance).saveBoolean("MODENIGHT", night);
        ReaderConfig config = ReaderConfig.getInstance();
        int index;
        if (night) {
            h.p(config.themeIndex);
            index = 6;
        } else {
            index = ((SharedPreferences) NetworkHub.getInstance(App.instance).delegate).getInt("day_color_index", 0);
        }
        h.r(index);
        config.loadBackground();
        if (readActivity != null) {
            readActivity.applyTheme(ReaderConfig.buildTheme(config.themeIndex, readActivity));
            readActivity.applyBrightness();
            readActivity.reloadPage();
        }
        themeUI.updateBrightness(false, true, -1);
        refresh();
    }
}
