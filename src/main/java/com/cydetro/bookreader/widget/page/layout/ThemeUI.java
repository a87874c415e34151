/*
 * Builds a reading-settings panel by inflating brightness_theme_layout into this FrameLayout. It
 * seeds each control from the ReaderConfig singleton and its static getters, then wires every
 * control to a ThemeClickListener or SeekBarListener that receives this panel and an integer code.
 * Seven ReaderTheme backgrounds are shown in a horizontal RecyclerView through BgPageAdapter,
 * which shares the bgs list. updateBrightness chooses a level and applies it to readActivity's
 * window. setCallback must run first, since it supplies readActivity and defaultBrightness.
 */
package com.cydetro.bookreader.widget.page.layout;

import app.dispatch.ReaderConfig;
import app.dispatch.ReaderTheme;

import app.click.ReadCallback;
import app.click.ReaderCallback;
import app.click.SeekBarListener;
import app.click.ThemeClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.config.AppPrefs;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import app.network.NetworkHub;

import java.util.ArrayList;
import java.util.List;

public class ThemeUI extends FrameLayout {

    /**
     * Shared settings instance; this panel writes skipStyle and themeIndex into it directly, and
     * initViews persists it with save().
     */
    public final ReaderConfig settings = ReaderConfig.getInstance();

    public BgPageAdapter backgroundAdapter;
    public RecyclerView backgroundList;
    public AppCompatSeekBar brightnessSeekBar;
    public TextView systemBrightnessButton;
    public TextView autoBrightnessButton;
    public TextView boldButton;
    public TextView valueText;
    public TextView scaleText;
    public TextView styleButtonFirst;
    public TextView styleButtonSecond;
    public TextView styleButtonThird;
    public TextView styleButtonFourth;

    /**
     * Holds the seven themes for indices 0 to 6. The same list object becomes the adapter's items,
     * so getBgs returns exactly what the background list displays.
     */
    public final ArrayList<ReaderTheme> bgs = new ArrayList<>();

    public ReadActivity readActivity;
    public ReadCallback callback;

    public final static int DEFAULT_STATE = 0;
    /**
     * Stays 0 until setCallback reads the screen brightness percent. getSystemBrightness returns
     * it whenever system brightness is on.
     */
    public int defaultBrightness = 0;
    public ReaderCallback internalCallback;

    /**
     * Every constructor calls initViews, so all child views and listeners exist once construction
     * returns.
     */
    public ThemeUI(Context context) {
        super(context);
        initViews(context);
    }

    public ThemeUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThemeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The order matters here: bgs is rebuilt before the adapter takes it, and all four style
     * buttons are found before selectStyle, which dereferences each of them.
     */
    public final void initViews(Context context) {
        // Clearing first keeps a repeated call from appending a second set of seven themes.
        bgs.clear();
        for (int i = 0; i < 7; i++) {
            Context context1 = getContext();
            bgs.add(ReaderConfig.buildTheme(i, context1));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.brightness_theme_layout, this);
        brightnessSeekBar = view.findViewById(R.id.theme_brightness_seek);
        int i2 = ReaderConfig.getBrightness();
        AppCompatSeekBar br = brightnessSeekBar;
        br.setProgress(i2);
        // The seek bar's changes go to SeekBarListener with code 2. The click codes below are a
        // separate series, one per control.
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        systemBrightnessButton = view.findViewById(R.id.theme_system_brightness);
        boolean systemSelected = ReaderConfig.isSystemBrightness();
        systemBrightnessButton.setSelected(systemSelected);
        systemBrightnessButton.setOnClickListener(new ThemeClickListener(this, 0));
        autoBrightnessButton = view.findViewById(R.id.theme_auto_brightness);

        // In night mode the system-brightness button is hidden and the auto-brightness button is
        // shown; otherwise the reverse.
        boolean mode = AppPrefs.isNightMode();
        systemBrightnessButton.setVisibility(mode ? GONE : VISIBLE);
        autoBrightnessButton.setVisibility(mode ? VISIBLE : GONE);

        ImageView increaseLineSpacing = view.findViewById(R.id.theme_line_increase);
        increaseLineSpacing.setOnClickListener(new ThemeClickListener(this, 10));
        ImageView reduceLineSpacing = view.findViewById(R.id.theme_line_add);
        reduceLineSpacing.setOnClickListener(new ThemeClickListener(this, 9));
        valueText = view.findViewById(R.id.theme_font_size);

        boldButton = view.findViewById(R.id.theme_bold);
        boldButton.setSelected(settings.bold);

        boldButton.setOnClickListener(new ThemeClickListener(this, 8));

        int textSize = settings.textSize;
        valueText.setText(String.valueOf(textSize));

        ImageView decreaseFontSize = view.findViewById(R.id.theme_font_decrease);
        decreaseFontSize.setOnClickListener(new ThemeClickListener(this, 7));

        ImageView increaseFontSize = view.findViewById(R.id.theme_font_add);
        increaseFontSize.setOnClickListener(new ThemeClickListener(this, 6));

        scaleText = view.findViewById(R.id.theme_scale);
        float szz = settings.lineSpacing;
        TextView tv = scaleText;
        // Shows one decimal place, so 1.5f becomes "1.5". The separator follows the default locale
        // because no Locale is passed.
        tv.setText(String.format("%.1f", szz));

        styleButtonFirst = view.findViewById(R.id.theme_style_1);
        styleButtonFirst.setOnClickListener(new ThemeClickListener(this, 2));

        styleButtonSecond = view.findViewById(R.id.theme_style_2);
        styleButtonSecond.setOnClickListener(new ThemeClickListener(this, 3));

        styleButtonThird = view.findViewById(R.id.theme_style_3);
        styleButtonThird.setOnClickListener(new ThemeClickListener(this, 4));

        styleButtonFourth = view.findViewById(R.id.theme_style_4);
        styleButtonFourth.setOnClickListener(new ThemeClickListener(this, 5));

        // selectStyle also writes the value back to settings and to the "SKPISTYLE" store, so
        // startup re-saves the current style.
        int style = settings.skipStyle;
        selectStyle(style);
        backgroundList = view.findViewById(R.id.theme_bg_list);

        // Items are spaced 12dp apart, converted to pixels for CustomItemDecoration.
        int spacing = CommonUtils.dpToPx(12);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration();
        customItemDecoration.spacing = spacing;
        backgroundList.addItemDecoration(customItemDecoration);

        Context context1 = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        int index = settings.themeIndex;
        // Scrolls so the saved theme sits at the leading edge with offset 0. This is set on the
        // manager before it is attached.
        layoutManager.scrollToPositionWithOffset(index, 0);

        RecyclerView recyclerView = backgroundList;
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps a back reference to this panel through its theme field.
        BgPageAdapter bgPageAdapter = new BgPageAdapter();
        bgPageAdapter.theme = this;
        backgroundAdapter = bgPageAdapter;
        bgPageAdapter.items = bgs;

        backgroundAdapter.notifyDataSetChanged();

        RecyclerView rc = backgroundList;
        BgPageAdapter ad = backgroundAdapter;
        rc.setAdapter(ad);

        // Marks the stored theme as selected and writes the same index back. save() below then
        // persists the settings.
        int defalutIndex = settings.themeIndex;
        backgroundAdapter.selectItem(defalutIndex);
        settings.themeIndex = defalutIndex;

        io.reactivex.internal.observers.h.r(defalutIndex);

        settings.save();

        // The fold control uses click code 1.
        TextView fd = view.findViewById(R.id.theme_flod);
        fd.setOnClickListener(new ThemeClickListener(this, 1));
    }

    /**
     * isSystem true flips the stored "SYSTEM" flag. Otherwise a target of -1 means use
     * getSystemBrightness, and any other target is used directly; for example, target 40 with
     * system brightness off applies 40. If the flag is on after this step, the chosen value is
     * ignored and getSystemBrightness is applied. isOut also moves the seek bar to the applied
     * level. isSystem and isOut are unboxed, and target is unboxed when isSystem is false.
     */
    public final void updateBrightness(Boolean isSystem, Boolean isOut, Integer target) {
        int window;
        if (isSystem.booleanValue()) {
            boolean opo = ReaderConfig.isSystemBrightness();
            NetworkHub.getInstance(App.instance).saveBoolean("SYSTEM", !opo);
            if (!opo) {
                window = getSystemBrightness();
            } else {
                window = getSystemBrightness();
            }
        } else if (target.intValue() == -1) {
            window = getSystemBrightness();
        } else {
            window = target.intValue();
        }
        // The flag is read again after the possible toggle, so the button state and the applied
        // level reflect the new setting.
        boolean systemBrightn = ReaderConfig.isSystemBrightness();
        if (systemBrightn) {
            TextView sk = systemBrightnessButton;
            boolean systemSelected = ReaderConfig.isSystemBrightness();
            sk.setSelected(systemSelected);
            int s = getSystemBrightness();
            CommonUtils.setWindowBrightness(s, this.readActivity, "");
            if (isOut) {
                int main = getSystemBrightness();
                brightnessSeekBar.setProgress(main);
                return;
            }
            return;
        }
        TextView sk2 = systemBrightnessButton;
        boolean systemSelected2 = ReaderConfig.isSystemBrightness();
        sk2.setSelected(systemSelected2);
        CommonUtils.setWindowBrightness(window, this.readActivity, "");
        if (isOut) {
            brightnessSeekBar.setProgress(window);
        }
    }

    /**
     * Night mode forces 10. Otherwise the result is defaultBrightness when system brightness is on
     * (say 55 → 55), or else the stored reader brightness.
     */
    private int getSystemBrightness() {
        boolean mode = AppPrefs.isNightMode();
        if (mode) {
            return 10;
        }
        boolean b = ReaderConfig.isSystemBrightness();
        if (b) {
            return defaultBrightness;
        }
        return ReaderConfig.getBrightness();
    }

    /**
     * All four buttons are cleared first, so at most one stays selected. A value outside 0 to 3
     * selects none, yet it is still stored in settings and saved.
     */
    public final void selectStyle(int ate) {
        styleButtonFirst.setSelected(false);
        styleButtonSecond.setSelected(false);
        styleButtonThird.setSelected(false);
        styleButtonFourth.setSelected(false);
        switch (ate) {
            case 0:
                TextView ib12 = styleButtonFirst;
                ib12.setSelected(true);
                break;
            case 1:
                TextView ib = styleButtonSecond;
                ib.setSelected(true);
                break;
            case 2:
                TextView ib3 = styleButtonThird;
                ib3.setSelected(true);
                break;
            case 3:
                TextView ib4 = styleButtonFourth;
                ib4.setSelected(true);
                break;
            default:
        }
        this.settings.skipStyle = ate;
        NetworkHub.getInstance(App.instance).saveInt("SKPISTYLE", ate);
    }

    public List<ReaderTheme> getBgs() {
        return bgs;
    }

    public void setBrightnessProgress(int i) {
        brightnessSeekBar.setProgress(i);
    }

    /**
     * defaultBrightness is captured once here from the activity and is not refreshed later.
     */
    public void setCallback(ReadActivity activity, ReadCallback callback) {
        this.callback = callback;
        this.readActivity = activity;
        this.defaultBrightness = CommonUtils.getScreenBrightnessPercent(activity);
    }

    public void setInternalCallback(ReaderCallback internalCallback) {
        this.internalCallback = internalCallback;
    }
}
