/*
 * Updates the theme panel's brightness slider with the current screen brightness percentage
 * whenever the observed content changes. It does this only when the theme panel exists, the reader
 * is set to follow system brightness, and the activity reference is not null.
 */
package app.click;

import android.database.ContentObserver;
import android.os.Handler;

import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.page.layout.OperateUI;

import app.dispatch.ReaderConfig;

/**
 * 监听系统屏幕亮度的变化
 */
public final class BrightnessObserver extends ContentObserver {
    public final OperateUI operateUi;

    public BrightnessObserver(OperateUI ui, Handler handler) {
        super(handler);
        this.operateUi = ui;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        OperateUI ui = this.operateUi;
        // Nothing happens until the theme panel has been created, so early change events are
        // dropped rather than stored.
        if (ui.themePanel != null) {
            ui.themePanel.settings.getClass();
            if (ReaderConfig.isSystemBrightness()) {
                ReadActivity readActivity = ui.readActivity;
                if (readActivity != null) {
                    ui.themePanel.setBrightnessProgress(CommonUtils.getScreenBrightnessPercent(readActivity));
                }
            }
        }
    }
}
