package app.ui.listener;

/** Called when a dialog is cancelled (app.network.NetworkHub implements it beside ActionCallback). */
public interface CancelListener {
    void onCancel();
}
