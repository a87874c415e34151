package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.click.ClickDispatcher;
import com.cydetro.bookreader.R;

/**
 * Title, message and confirm / cancel buttons (layout dialog_verify). Until setCallback is called
 * both buttons only close it; the layout's texts are the settings' clear-cache question.
 */
public final class ConfirmDialog extends BaseDialog {
    public TextView titleText;
    public TextView messageText;
    public TextView confirmButton;
    public TextView cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.tvDialogTitle);
        messageText = view.findViewById(R.id.tvContent);
        confirmButton = view.findViewById(R.id.tvConform);
        cancelButton = view.findViewById(R.id.tvCancel);
        confirmButton.setOnClickListener(new ClickDispatcher(this, 11));
        cancelButton.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_verify;
    }

    public final void setTitleRes(int resId) {
        titleText.setText(resId);
    }

    public final void setContentText(int resId) {
        messageText.setText(resId);
    }

    /** Cancel calls onCancel, confirm calls onConfirm; either then closes the dialog. */
    public final void setCallback(ActionCallback callback) {
        cancelButton.setOnClickListener(new ActionDialogClickListener(this, callback, 0));
        confirmButton.setOnClickListener(new ActionDialogClickListener(this, callback, 1));
    }
}
