/*
 * Reports a button press on a ConfirmDialog to an ActionCallback and then dismisses that dialog.
 * One class serves both buttons, and mode selects which callback method runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class ActionDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final ConfirmDialog dialog;
    public final ActionCallback callback;


    public ActionDialogClickListener(ConfirmDialog dialog, ActionCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls onCancel and every other value calls onConfirm; in both cases the callback
        // runs before dismiss(), so it still sees the dialog open.
        switch (mode) {
            case 0:
                ActionCallback callback = this.callback;
                Dialog dialog = this.dialog;

                callback.onCancel();
                dialog.dismiss();
                break;
            default:
                callback = this.callback;
                dialog = this.dialog;

                callback.onConfirm();
                dialog.dismiss();
                break;
        }
    }
}
