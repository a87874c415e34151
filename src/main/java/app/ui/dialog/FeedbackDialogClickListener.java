/*
 * Handles the feedback dialog's two buttons: cancel only dismisses, while submit checks the chosen
 * type and the text and then posts the shared FeedbackPost.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cydetro.bookreader.bean.FeedbackPost;
import com.cydetro.bookreader.utils.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;

public final class FeedbackDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final FeedbackDialog dialog;

    public FeedbackDialogClickListener(FeedbackDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                FeedbackDialog dialog = this.dialog;
                // The type is copied into the post before the checks, so post.type holds it even
                // when the submit is rejected.
                String type = dialog.feedbackType;
                FeedbackPost post = dialog.post;
                post.type = type;

                // A type of "-1" stops the submit with a toast before the text is looked at.
                if ("-1".equals(type)) {
                    CommonUtils.showToast(dialog.getContext().getString(2131755204));
                } else {
                    String input = dialog.contentInput.getText().toString();
                    // The empty check runs on the trimmed text, so whitespace-only input is
                    // rejected.
                    if (TextUtils.isEmpty(input.trim())) {
                        CommonUtils.showToast(dialog.getContext().getString(2131755205));
                    } else {
                        post.extra = input;
                        // The stored text is trimmed; for example "  slow loading  " is sent as
                        // "slow loading".
                        post.extra = input.trim();
                        // The post runs on IO with the result on the main thread, where
                        // FeedbackSubscriber mode 0 reports the outcome and closes the dialog on
                        // success.
                        ApiClient.getRetrofit().create(BookApi.class)
                                .postFeedback(post)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FeedbackSubscriber(dialog, 0));
                    }
                }
                break;
            }
        }
    }
}
