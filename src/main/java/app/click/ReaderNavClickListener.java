/*
 * Sends clicks on the SkipUI buttons to the reading activity. Type 0 goes to the previous chapter,
 * 1 to the next chapter and 2 starts listening. Any other value logs a feedback menu event and
 * opens the report dialog.
 */
package app.click;

import android.view.View;

import com.cydetro.bookreader.ui.activity.ReadActivity;
import com.cydetro.bookreader.widget.page.layout.SkipUI;

import app.util.AppUtils;

/**
 * SkipUI 上面上一章，下一章，朗读，反馈的点击事件，
 */
public final class ReaderNavClickListener implements View.OnClickListener {
    public final int type;
    public final SkipUI ui;

    public ReaderNavClickListener(SkipUI skipUI, int i) { this.type = i; this.ui = skipUI; }

    @Override
    public final void onClick(View v) {
        SkipUI ui = this.ui;
        switch (this.type) {
            // Each branch casts the panel's listener to ReadActivity, so any other listener type
            // throws ClassCastException on click.
            case 0: {
                ((ReadActivity) ui.listener).previousChapter();
                break;
            }
            case 1: {
                ((ReadActivity) ui.listener).nextChapter();
                break;
            }
            case 2: {
                ((ReadActivity) ui.listener).startListening();
                break;
            }
            default: {
                int i = SkipUI.DEFAULT_INDEX;
                ui.getClass();
                AppUtils.trackEventWithOneParam("du_menu_click", "can", "feedback");
                ((ReadActivity) ui.listener).showReportDialog();
                break;
            }
        }
    }
}
