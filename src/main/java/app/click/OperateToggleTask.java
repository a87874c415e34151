/*
 * Toggles the reader's theme panel. Type 0 hides the panel if it is showing. Otherwise it shows
 * the theme panel alone, reselects the stored theme index, reloads font colors and refreshes
 * brightness, then posts a type-1 task to the panel's message queue. Type 1, like any value other
 * than 0, only reads the panel's visibility, height and translation and changes nothing.
 */
package app.click;

import android.view.View;

import com.cydetro.bookreader.widget.page.layout.OperateUI;
import com.cydetro.bookreader.widget.page.layout.ThemeUI;

import app.dispatch.ReaderConfig;

public final class OperateToggleTask implements Runnable {

    public final int type;
    public final OperateUI operateUi;

    public OperateToggleTask(OperateUI ui, int i) {
        this.type = i;
        this.operateUi = ui;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                OperateUI ui = this.operateUi;
                // 0 is View.VISIBLE, so a second toggle on an open panel closes it through
                // hidePanel.
                if (ui.themePanel.getVisibility() == 0) {
                    ui.hidePanel();
                } else {
                    // The menu and brightness panels are hidden first, so only the theme panel is
                    // left visible.
                    ui.menuPanel.setVisibility(View.GONE);
                    ui.themePanel.setVisibility(View.VISIBLE);
                    ui.brightnessPanel.setVisibility(View.GONE);
                    ThemeUI ts = ui.themePanel;
                    ReaderConfig rs = ts.settings;
                    int i = rs.themeIndex;
                    ts.backgroundAdapter.selectItem(i);
                    rs.themeIndex = i;
                    io.reactivex.internal.observers.h.r(i);
                    rs.loadFontColors();
                    ui.themePanel.updateBrightness(
                            false, true, -1);
                    ui.themePanel.post(new OperateToggleTask(ui, 1));
                }
                break;
            }
            default: {
                OperateUI ui = this.operateUi;
                int w = ui.themePanel.getVisibility();
                int w1 = ui.themePanel.getHeight();
                w1 = (int) ui.themePanel.getTranslationY();
                break;
            }
        }
    }
}
