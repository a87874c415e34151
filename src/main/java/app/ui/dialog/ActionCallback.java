/*
 * Two hooks a dialog listener calls on confirm or cancel.
 */
package app.ui.dialog;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
