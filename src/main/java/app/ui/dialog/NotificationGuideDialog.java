/*
 * Guide dialog with two sets of title, message and subtitle text chosen by updateContent, and
 * confirm and close buttons handed to NotifyPermissionListener with modes 0 and 1. type records
 * the chosen set so that show() can tag its tracking event.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.ui.activity.ReadActivityInsetsListener;

public final class NotificationGuideDialog extends BaseDialog {
    /**
     * 0 until updateContent runs; read by show() for the event parameter.
     */
    public int type;

    public TextView titleText;
    public TextView messageText;
    public TextView subtitleText;
    public TextView confirmButton;

    public ImageView closeButton;

    public ReadActivityInsetsListener host;

    @Override
    public final int getBackgroundResId() {
        return 2131165719;
    }

    /**
     * Empty override leaves the window as the dialog theme sets it, without BaseDialog's bottom
     * gravity, full width or animation.
     */
    @Override
    public final void setupWindow() {
    }

    public NotificationGuideDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.guide_title);
        messageText = view.findViewById(R.id.guide_message);
        subtitleText = view.findViewById(R.id.tv_message);
        confirmButton = view.findViewById(R.id.guide_confirm);
        closeButton = view.findViewById(R.id.guide_close_btn);

        confirmButton.setOnClickListener(new NotifyPermissionListener(this, 0));
        closeButton.setOnClickListener(new NotifyPermissionListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return 2131427415;
    }

    /**
     * An index of 1 selects the first text set; every other value, 0 included, selects the second.
     * Call it before show() so that the text and the tracked type agree.
     */
    public final void updateContent(int index) {
        type = index;
        if (index == 1) {
            titleText.setText(getContext().getString(2131755066));
            messageText.setText(getContext().getString(2131755184));
            subtitleText.setText(getContext().getString(2131755185));
            return;
        }
        titleText.setText(getContext().getString(2131755263));
        messageText.setText(getContext().getString(2131755186));
        subtitleText.setText(getContext().getString(2131755187));
    }

    @Override
    public final void show() {
        super.show();
        // The event is sent after super.show(); type 1 reports down and any other value reports
        // listen.
        AppUtils.trackEventWithOneParam("tp_notfi_gd_show", "fuc", type == 1 ? "down" : "listen");
    }
}
