/*
 * Receives the results of both feedback requests and writes them back to the FeedbackDialog: mode
 * 0 for posting feedback, any other mode for loading the list. onNext only stores the response on
 * the dialog as postResult or feedbackList, and onComplete then acts on that stored value. The
 * visible change therefore happens at completion, not when the item arrives.
 */
package app.ui.dialog;

import com.cydetro.bookreader.adapter.FeedbackDialogAdapter;
import com.cydetro.bookreader.bean.Feedback;
import com.cydetro.bookreader.bean.FeedbackList;
import com.cydetro.bookreader.bean.FeedbackPostResult;
import com.cydetro.bookreader.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import java.util.List;

public final class FeedbackSubscriber implements Observer<Object> {

    public final int mode;

    public final FeedbackDialog dialog;

    public FeedbackSubscriber(FeedbackDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (mode) {
            case 0: {
                // Mode 0 shows the same failure message for any error.
                CommonUtils.showToast(this.dialog.getContext().getString(2131755210));
                throwable.getMessage();
                break;
            }
            default: {
                FeedbackDialog dialog = this.dialog;
                // If an item arrived before the error, its list is still shown; otherwise a toast
                // reports the failure and the placeholder rows remain. Unlike onComplete, this
                // path updates only the adapter and leaves dialog.feedbacks unchanged.
                FeedbackList list = dialog.feedbackList;
                if (list == null || list.data == null) {
                    CommonUtils.showToast(dialog.activity.getString(2131755452));
                } else {
                    FeedbackDialogAdapter adapter = dialog.adapter;
                    adapter.feedbacks = list.data;
                    adapter.notifyDataSetChanged();
                }

                throwable.getMessage();
                break;
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (mode) {
            case 0: {
                // The cast relies on mode 0 being paired with the post request and other modes
                // with the list request, as the two callers pair them.
                FeedbackPostResult bean = (FeedbackPostResult) obj;
                Objects.toString(bean);
                dialog.postResult = bean;
                break;
            }
            default: {
                FeedbackList bean = (FeedbackList) obj;
                Objects.toString(bean);
                dialog.feedbackList = bean;
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                FeedbackDialog dialog = this.dialog;
                // ok decides the outcome: on success the dialog closes after a toast; otherwise it
                // stays open with the same message onError shows.
                if (dialog.postResult.ok) {
                    CommonUtils.showToast(dialog.getContext().getString(2131755214));
                    CommonUtils.hideKeyboard(dialog.contentInput);
                    dialog.dismiss();
                } else {
                    CommonUtils.showToast(dialog.getContext().getString(2131755210));
                }
                break;
            }
            default: {
                FeedbackDialog dialog = this.dialog;
                FeedbackList list = dialog.feedbackList;
                // A missing list or null data leaves the placeholders; otherwise both
                // dialog.feedbacks and the adapter point at the server's list.
                if (list != null) {
                    List<Feedback> data = list.data;
                    if (data != null) {
                        dialog.feedbacks = data;
                        FeedbackDialogAdapter adapter = dialog.adapter;
                        adapter.feedbacks = data;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        int i = mode;
    }
}
