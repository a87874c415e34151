/*
 * Handles the three settings toggles on OrientationUI. Type 0 flips volume-key page turning, type
 * 1 flips navigation-bar display, and any other value flips notch support. Each one logs a switch
 * event, saves the new value under its preference key and sets the icon's selected state to match.
 * Type 1 and the notch case then recreate the ReadActivity.
 */
package app.click;

import android.content.SharedPreferences;
import android.view.View;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.layout.OrientationUI;

import app.dispatch.ReaderConfig;
import app.network.NetworkHub;
import app.util.AppUtils;

/**
 * 设置项的点击事件
 */
public final class SettingToggleListener implements View.OnClickListener {

    public final int type;
    // 软件音量遥控器翻页的按钮, 是否使用全面屏，是否使用刘海屏的 图标
    public final OrientationUI ui;

    public SettingToggleListener(OrientationUI ui, int i) {
        this.type = i;
        this.ui = ui;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // 软件音量遥控器翻页
                OrientationUI ui = this.ui;
                ReaderConfig config = ui.config;
                boolean volumeSkip = !config.volumeSkip;
                // The label comes from the icon's current state, not from the new value: an
                // unselected icon is logged as sound_on, which matches the new value while the
                // icon mirrors config.volumeSkip.
                AppUtils.trackEventWithOneParam("du_sets_click", "switch",
                        !ui.rotateIcon.isSelected() ? "sound_on" : "sound_off");
                // The in-memory config is updated before saving under VOLUMESKIP, so the live
                // reader and the stored preference agree.
                config.volumeSkip = volumeSkip;
                NetworkHub.getInstance(App.instance).saveBoolean("VOLUMESKIP", volumeSkip);
                ui.rotateIcon.setSelected(volumeSkip);
                break;
            }
            case 1: {
                OrientationUI ui = this.ui;
                ReaderConfig config = ui.config;
                boolean showNavi = !config.showNavi;
                AppUtils.trackEventWithOneParam("du_sets_click", "switch",
                        !ui.fullscreenIcon.isSelected() ? "menu_on" : "menu_off");
                config.showNavi = showNavi;
                NetworkHub.getInstance(App.instance).saveBoolean("NAVISHOW", showNavi);
                ui.fullscreenIcon.setSelected(showNavi);
                ((ReadActivity) ui.callback).recreate();
                break;
            }
            default: {
                OrientationUI ui = this.ui;
                AppUtils.trackEventWithOneParam("du_sets_click", "switch",
                        !ui.notchIcon.isSelected() ? "liuhai_on" : "liuhai_off");
                ui.config.getClass();
                // Unlike the other two cases, the current value is read straight from the stored
                // preferences and defaults to true when the key is missing, so the first click
                // ever stores false.
                boolean supported = !((SharedPreferences) NetworkHub.getInstance(App.instance).delegate)
                        .getBoolean("LIUHAISUPPORT", true);
                NetworkHub.getInstance(App.instance).saveBoolean("LIUHAISUPPORT", supported);
                ui.notchIcon.setSelected(supported);
                ((ReadActivity) ui.callback).recreate();
            }
        }
    }
}
