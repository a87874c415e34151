/*
 * Bottom dialog for sending feedback on a book: a feedbackType, which starts at "-1", plus typed
 * text are posted to the server. Construction binds the views, creates the list adapter with five
 * blank placeholder entries and wires cancel and submit to FeedbackDialogClickListener.
 * loadFeedbackData must then be called to set the host activity, fill the request identifiers and
 * fetch the real list, which FeedbackSubscriber writes back into feedbackList, feedbacks and the
 * adapter. The post object is shared: this class fills its identifiers, and the submit listener
 * adds type and text.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.FeedbackDialogAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.Feedback;
import com.cydetro.bookreader.bean.FeedbackList;
import com.cydetro.bookreader.bean.FeedbackPost;
import com.cydetro.bookreader.bean.FeedbackPostResult;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.BookApi;

public final class FeedbackDialog extends BaseDialog {

    /**
     * Created once per dialog and reused for every submit, so the identifiers set by
     * loadFeedbackData carry over into each post.
     */
    public final com.cydetro.bookreader.bean.FeedbackPost post = new FeedbackPost();
    /**
     * The submit listener refuses to post while this holds "-1".
     */
    public String feedbackType = "-1";

    public TextView cancelButton;
    public TextView submitButton;
    public RecyclerView recyclerView;
    public EditText contentInput;

    public FeedbackDialogAdapter adapter;
    /**
     * Set only by loadFeedbackData; dismiss and the list error path read it.
     */
    public BaseActivity activity;

    public FeedbackList feedbackList;
    public FeedbackPostResult postResult;
    public List<Feedback> feedbacks;

    public FeedbackDialog(BaseActivity context) {
        super(context);
    }


    @Override
    public final void initViews(View view) {
        cancelButton = view.findViewById(R.id.dialog_feedback_cancel_tv);
        submitButton = view.findViewById(R.id.dialog_rate_submit_tv);

        recyclerView = view.findViewById(R.id.dialog_feedback_rv);
        contentInput = view.findViewById(R.id.et_feedback_content);

        FeedbackDialogAdapter adapter = new FeedbackDialogAdapter();
        // The adapter gets a back-reference to this dialog.
        adapter.dialog = this;
        this.adapter = adapter;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(new FeedbackDialogClickListener(this, 0));
        submitButton.setOnClickListener(new FeedbackDialogClickListener(this, 1));

        // Five empty Feedback objects give the list rows until the server list replaces them; if
        // the list request yields no data, they stay.
        ArrayList<Feedback> feedbacks = new ArrayList<>();
        this.feedbacks = feedbacks;
        feedbacks.add(new Feedback());
        feedbacks.add(new Feedback());
        feedbacks.add(new Feedback());
        feedbacks.add(new Feedback());
        feedbacks.add(new Feedback());

        this.adapter.feedbacks = this.feedbacks;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return 2131427411;
    }

    @Override
    public final void dismiss() {
        // Hides the soft keyboard tied to the input field before dismissing; this needs activity,
        // so loadFeedbackData must have run first.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);

        super.dismiss();
    }


    public final void loadFeedbackData(String bookId, String categoryId, BaseActivity activity) {
        this.activity = activity;
        post.xs_id = bookId;
        post.cp_id = categoryId;

        post.dev_id = CommonUtils.getDeviceId();
        // app_vn is a fixed string here, not read from the package manager.
        post.app_vn = "com.xzxs.readxsnbds";

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // FeedbackSubscriber in mode 1 updates the list.
        ApiClient.getRetrofit()
                .create(BookApi.class)
                .getFeedbackList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackSubscriber(this, 1));
    }
}
