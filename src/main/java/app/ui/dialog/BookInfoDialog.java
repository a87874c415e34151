/*
 * Bottom dialog that binds a title, subtitle, cover image and four value text views as public
 * fields for other code to fill, plus a cancel button whose click goes to ClickDispatcher with
 * code 8.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import com.cydetro.bookreader.R;

public final class BookInfoDialog extends BaseDialog {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView coverImage;

    public TextView firstInfo;
    public TextView secondInfo;
    public TextView thirdInfo;
    public TextView fourthInfo;

    public BookInfoDialog(Context context){
        super(context);
    }


    /**
     * Runs from the BaseDialog constructor, so every view field is set before the BookInfoDialog
     * constructor returns.
     */
    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.dialog_book_info_title_tv);
        subtitleText = view.findViewById(R.id.dialog_book_info_subtitle_tv);
        coverImage = view.findViewById(R.id.dialog_book_info_iv);

        firstInfo = view.findViewById(R.id.iv_dialog_book_info_first_value);
        secondInfo = view.findViewById(R.id.iv_dialog_book_info_second_value);
        thirdInfo = view.findViewById(R.id.iv_dialog_book_info_third_value);
        fourthInfo = view.findViewById(R.id.iv_dialog_book_info_fourth_value);

        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new ClickDispatcher(this, 8));
    }

    @Override
    public final int getLayoutId() {
        return 2131427409;
    }
}
