/*
 * Two hooks ChoiceDialog's buttons call, one for the positive choice and one for the negative.
 */
package app.ui.dialog;

public interface ChoiceCallback {
    void onPositive();

    void onNegative();
}
