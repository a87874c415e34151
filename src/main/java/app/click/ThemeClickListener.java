/*
 * Handles clicks on the ThemeUI controls by type. 0 refreshes brightness, 1 shows only the
 * brightness panel, and 2 to 5 select page styles 0 to 3 and reapply the page mode. 6 and 7 step
 * the text size, 8 toggles bold, and 9 and any higher value step the line spacing. Each text
 * change writes ReaderConfig in memory, saves it through NetworkHub's preferences, logs an event,
 * updates the shown value and asks the ReadActivity to reload the page. The ThemeUI's callback
 * must be a ReadActivity, or the casts throw.
 */
package app.click;

import android.content.SharedPreferences;
import android.view.View;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.layout.OperateUI;
import com.cydetro.bookreader.widget.page.layout.ThemeUI;

import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.util.AppUtils;

/**
 *  ThemeUI 上面的点击事件
 */
public final class ThemeClickListener implements View.OnClickListener {

    public final int type;
    public final ThemeUI ui;

    public ThemeClickListener(ThemeUI ui, int i) {
        this.type = i;
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        ThemeUI ui = this.ui;
        switch (type) {
            case 0: {
                int i = ThemeUI.DEFAULT_STATE;
                // Passes true as the first flag, where OperateToggleTask passes false when it
                // opens the panel.
                ui.updateBrightness(true, true, -1);
                break;
            }
            case 1: {
                // 亮度
                OperateUI brightnessUi = ((ReadActivity) ui.callback).getOperateUI();
                // The menu, theme and settings panels are all hidden before the brightness panel
                // is shown, so the panels never overlap.
                brightnessUi.menuPanel.setVisibility(View.GONE);
                brightnessUi.themePanel.setVisibility(View.GONE);
                brightnessUi.settingsPanel.setVisibility(View.GONE);
                brightnessUi.brightnessPanel.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                int i = ThemeUI.DEFAULT_STATE;
                // The style is selected first, so applyPageMode runs only after the selection has
                // changed.
                ui.selectStyle(0);
                ((ReadActivity) ui.callback).applyPageMode();
                break;
            }
            case 3: {
                int i = ThemeUI.DEFAULT_STATE;
                ui.selectStyle(1);
                ((ReadActivity) ui.callback).applyPageMode();
                break;
            }
            case 4: {
                int i = ThemeUI.DEFAULT_STATE;
                ui.selectStyle(2);
                ((ReadActivity) ui.callback).applyPageMode();
                break;
            }
            case 5: {
                int i = ThemeUI.DEFAULT_STATE;
                ui.selectStyle(3);
                ((ReadActivity) ui.callback).applyPageMode();
                break;
            }
            case 6: {
                // 字体 +
                ReaderConfig settings = ui.settings;
                // The size is capped at 40: from 39 a click gives 40, and at 40 nothing happens at
                // all, not even logging. The pre-increment updates the config and yields the new
                // value in one step.
                if (settings.textSize < 40) {
                    int newSize = ++settings.textSize;
                    // Saved under TESTSIZE. The decrease case uses the same key, so both
                    // directions persist to one value.
                    NetworkHub.getInstance(App.instance).saveInt("TESTSIZE", newSize);
                    String text = String.valueOf(newSize);
                    AppUtils.trackEventWithOneParam("du_sets_click", "wodsize", text);
                    ui.valueText.setText(text);
                    ((ReadActivity) ui.callback).reloadPage();
                }
                break;
            }
            case 7: {
                //字体 -
                ReaderConfig settings = ui.settings;
                // The floor is 10: from 11 a click gives 10, and at 10 the click is ignored.
                if (settings.textSize > 10) {
                    int newSize = --settings.textSize;
                    NetworkHub.getInstance(App.instance).saveInt("TESTSIZE", newSize);
                    String text = String.valueOf(newSize);
                    AppUtils.trackEventWithOneParam("du_sets_click", "wodsize", text);
                    ui.valueText.setText(text);
                    ((ReadActivity) ui.callback).reloadPage();
                }
                break;
            }
            case 8: {
                //字体加粗
                ReaderConfig settings = ui.settings;
                boolean bold = !settings.bold;
                // The label comes from the new bold state. boldButton then shows the same
                // new bold state.
                String label = bold ? "b_on" : "b_off";
                AppUtils.trackEventWithOneParam("du_sets_click", "wodsize", label);
                // The config is set before it is saved and before the reload, so the memory and
                // stored values agree when the page is redrawn.
                settings.bold = bold;
                NetworkHub.getInstance(App.instance).saveBoolean("BOLD", bold);
                ui.boldButton.setSelected(bold);
                ((ReadActivity) ui.callback).reloadPage();
                break;
            }
            case 9: {
                // 行间距 -
                ReaderConfig settings = ui.settings;
                // Spacing goes down by 0.1 only while it is above 1.0. Float steps are inexact, so
                // the label is rounded to one decimal by %.1f, for example 1.5 minus 0.1 is shown
                // as 1.4.
                if (settings.lineSpacing > 1.0f) {
                    float spacing = settings.lineSpacing - 0.1f;
                    settings.lineSpacing = spacing;
                    // Here the auxiliary object is used as a SharedPreferences editor and commit
                    // writes at once. The text size cases use saveInt instead.
                    SharedPreferences.Editor editor =
                            (SharedPreferences.Editor) NetworkHub.getInstance(App.instance).auxiliary;
                    editor.putFloat("SPACINGLINE", spacing);
                    editor.commit();
                    String text = String.format("%.1f", spacing);
                    AppUtils.trackEventWithOneParam("du_sets_click", "lingsize", text);
                    ui.scaleText.setText(text);
                    ((ReadActivity) ui.callback).reloadPage();
                }
                break;
            }
            default: {
                // 行间距 +
                ReaderConfig settings = ui.settings;
                // Steps up by 0.1 only while the value is at most 2.9f, so 2.5 becomes about 2.6,
                // and a value above 2.9 is left as it is.
                if (settings.lineSpacing <= 2.9f) {
                    float spacing = settings.lineSpacing + 0.1f;
                    settings.lineSpacing = spacing;
                    SharedPreferences.Editor editor =
                            (SharedPreferences.Editor) NetworkHub.getInstance(App.instance).auxiliary;
                    editor.putFloat("SPACINGLINE", spacing);
                    editor.commit();
                    String text = String.format("%.1f", spacing);
                    AppUtils.trackEventWithOneParam("du_sets_click", "lingsize", text);
                    ui.scaleText.setText(text);
                    ((ReadActivity) ui.callback).reloadPage();
                }
                break;
            }
        }
    }
}
