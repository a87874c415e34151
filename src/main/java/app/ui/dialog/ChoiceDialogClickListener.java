/*
 * Forwards a press on either ChoiceDialog button to a ChoiceCallback and then dismisses the
 * dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class ChoiceDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final ChoiceDialog dialog;
    public final ChoiceCallback callback;

    public ChoiceDialogClickListener(ChoiceDialog dialog, ChoiceCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls onPositive and any other mode calls onNegative, which matches the 0 and 1
        // that setChoiceCallback gives the positive and negative buttons.
        switch (mode) {
            case 0: {
                Dialog dialog = this.dialog;
                callback.onPositive();
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                callback.onNegative();
                dialog.dismiss();
                break;
            }
        }
    }
}
