/*
 * Bottom dialog with a title and positive and negative buttons. Those buttons have no listeners
 * until setChoiceCallback is called, while the cancel button is wired at construction through
 * ClickDispatcher with code 10.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.click.ClickDispatcher;
import com.cydetro.bookreader.R;

public final class ChoiceDialog extends BaseDialog {
    public TextView titleText;
    public TextView positiveButton;
    public TextView negativeButton;

    public ChoiceDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.dialog_book_info_title_tv);
        positiveButton = view.findViewById(R.id.dialog_choice_positive_tv);
        negativeButton = view.findViewById(R.id.dialog_choice_negative_tv);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new ClickDispatcher(this, 10));
    }

    @Override
    public final int getLayoutId() {
        return 2131427418;
    }

    /**
     * Call after construction, since the button fields are bound inside the constructor; calling
     * it again replaces both listeners.
     */
    public final void setChoiceCallback(ChoiceCallback callback) {
        positiveButton.setOnClickListener(new ChoiceDialogClickListener(this, callback, 0));
        negativeButton.setOnClickListener(new ChoiceDialogClickListener(this, callback, 1));
    }
}
