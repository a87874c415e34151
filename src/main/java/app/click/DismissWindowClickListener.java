/*
 * Closes the popup window it was built with. The type picks a switch branch, but every branch
 * reads the same constant and dismisses the window, so 0, 1 and any other value behave the same.
 */
package app.click;

import android.view.View;
import android.widget.PopupWindow;

import com.cydetro.bookreader.widget.page.layout.HearingUI;

public final class DismissWindowClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow window;

    /**
     * The window must not be null, because onClick calls dismiss on it without a check.
     */
    public DismissWindowClickListener(PopupWindow window, int i) { this.type = i; this.window = window; }

    @Override
    public final void onClick(View v) {
        PopupWindow w = this.window;
        switch (this.type) {
            case 0: {
                int i = HearingUI.DEFAULT_INDEX;
                w.dismiss();
                break;
            }
            case 1: {
                int i = HearingUI.DEFAULT_INDEX;
                w.dismiss();
                break;
            }
            default: {
                int i = HearingUI.DEFAULT_INDEX;
                w.dismiss();
                break;
            }
        }
    }
}
