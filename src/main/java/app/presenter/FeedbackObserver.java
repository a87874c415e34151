/*
 * One observer type serves three requests, chosen by kind: 0 loads the feedback list, 1 posts
 * feedback, and any other kind syncs a book list from an UpdateDialog. For kinds 0 and 1,
 * presenter is a FeedbackPresenter whose fields are filled in onNext and shown to FeedbackActivity
 * in onComplete, or in onError as a fallback. For other kinds, presenter is the dialog itself and
 * all the work happens in onNext.
 */
package app.presenter;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.FeedbackAdapter;
import com.cydetro.bookreader.bean.Feedback;
import com.cydetro.bookreader.bean.FeedbackList;
import com.cydetro.bookreader.bean.FeedbackPostResult;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.bean.ZList;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import event.BookListChangedEvent;
import org.greenrobot.eventbus.EventBus;
import app.network.NetworkHub;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.ui.dialog.UpdateDialog;
import shelf.BookDao;
import shelf.BookShelfManager;

import java.util.Objects;

import java.util.List;

/**
 * 意见反馈列表、反馈提交及书籍列表同步的回调，由 kind 区分
 */
public final class FeedbackObserver implements Observer<Object> {


    /**
     * presenter must match kind, since every callback casts it without checking.
     */
    public FeedbackObserver(Object presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }
    public final Object presenter;
    public final int kind;

    @Override
    public void onSubscribe(Disposable d) {
        // No kind keeps the Disposable, so these requests are not cancelled through this observer.
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        switch (kind) {
            case 0:
                        // The list is only stored here; the adapter is refreshed in onComplete.
                        FeedbackList feedbackList = (FeedbackList) o;
                        Objects.toString(feedbackList);
                        ((FeedbackPresenter) presenter).feedbackList = feedbackList;
                 break;
            case 1:
                 FeedbackPostResult result = (FeedbackPostResult) o;
                 Objects.toString(result);
                 ((FeedbackPresenter) presenter).postResult = result;
                 break;
            default:
                 ZList zList = (ZList) o;
                 // This flag is set as soon as a response arrives, even when the response carries
                 // no books.
                 NetworkHub.getInstance(App.instance).saveBoolean("HASHUIFU", true);
                 UpdateDialog dialog = (UpdateDialog) presenter;
                 if (zList != null && zList.data != null) {
                     for (int i = 0; i < zList.data.size(); i++) {
                         ZBook book = zList.data.get(i);
                         int cpRead = book.cpRead;
                         // A book with cpRead 3 resumes at currChar 3 and is marked as read
                         // before; cpRead 0 or 1 leaves those fields alone, though progress is
                         // still saved for every book.
                         if (cpRead > 1) {
                             book.currChar = cpRead;
                             book.hasLookBefore = true;
                         }
                         BookDao.saveChapterProgress(cpRead, book._id);
                     }
                     // The shelf is filled, listeners are told through EventBus, and both flags
                     // are written only when the list had data.
                     BookShelfManager.addAllToShelf(zList.data);
                     EventBus.getDefault().post(new BookListChangedEvent());
                     NetworkHub.getInstance(App.instance).saveBoolean("FIRSTRECOMMEND", true);
                     NetworkHub.getInstance(App.instance).saveString("sync_status", "-1");
                 }
                 // The dialog is dismissed whether or not the list held books.
                 dialog.dismiss();
                 break;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 0:
                    // A list stored by an earlier onNext is still shown on failure; if none was
                    // stored, a network toast appears instead.
                    if (((FeedbackPresenter) presenter).feedbackList != null) {
                        FeedbackActivity view = (FeedbackActivity) ((FeedbackPresenter) presenter).value;
                        List<Feedback> data = ((FeedbackPresenter) presenter).feedbackList.data;
                        // An empty or null data list leaves the adapter's current items as they
                        // are.
                        if (data != null && !data.isEmpty()) {
                            FeedbackAdapter adapter = view.adapter;
                            adapter.feedbacks = ((FeedbackPresenter) presenter).feedbackList.data;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        CommonUtils.showToast(((FeedbackActivity) ((FeedbackPresenter) presenter).value).getString(R.string.check_network));
                    }
                    e.getMessage();
                 break;
            case 1:
                // The toast is skipped when the presenter's view is null.
                if (((FeedbackPresenter) presenter).value!=null)CommonUtils.showToast(((FeedbackActivity) ((FeedbackPresenter) presenter).value).getString(R.string.check_network));
                e.getMessage();
                break;
            default:
                // A failed book-list sync only shows a toast; the dialog is not dismissed here.
                CommonUtils.showToast(2131755252);
                break;
        }

    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 0:
                    if (((FeedbackPresenter) presenter).feedbackList != null) {
                        FeedbackActivity view = (FeedbackActivity) ((FeedbackPresenter) presenter).value;
                        List<Feedback> data = ((FeedbackPresenter) presenter).feedbackList.data;
                        // Same rule as in onError: the adapter changes only for a non-empty list.
                        if (data != null && !data.isEmpty()) {
                            FeedbackAdapter adapter = view.adapter;
                            adapter.feedbacks = ((FeedbackPresenter) presenter).feedbackList.data;
                            adapter.notifyDataSetChanged();
                        }
                    }
                 break;
            case 1:
                if (((FeedbackPresenter) presenter).postResult != null) {
                    FeedbackActivity view = (FeedbackActivity) ((FeedbackPresenter) presenter).value;
                    FeedbackPostResult data = ((FeedbackPresenter) presenter).postResult;
                    // The view hears about the post only if onNext stored a result.
                    view.onSubmitResult(data);
                }
                break;
            default:
                // The book-list sync already finished its work in onNext.
                break;
        }
    }
}
