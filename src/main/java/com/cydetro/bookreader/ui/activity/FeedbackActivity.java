/*
 * Lets the user report a problem by choosing a type, typing text and posting it. initView fills
 * the fixed fields of the single FeedbackPost and requests the feedback list through BookApi, with
 * FeedbackObserver code 0 handling the reply. initData lays the choices out in a three-column grid
 * and watches the text box. selectedType starts at "-1", meaning nothing is chosen. onClick
 * validates the input, posts it through FeedbackObserver code 1, and onSubmitResult either closes
 * the screen or shows a failure toast.
 */
package com.cydetro.bookreader.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.FeedbackObserver;
import app.presenter.FeedbackPresenter;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.FeedbackAdapter;
import com.cydetro.bookreader.base.BaseActivity;
import com.cydetro.bookreader.bean.FeedbackPost;
import com.cydetro.bookreader.bean.FeedbackPostResult;
import com.cydetro.bookreader.utils.CommonUtils;

import views.FeedbackView;

import io.reactivex.schedulers.Schedulers;

import network.ApiClient;
import network.BookApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter>
        implements FeedbackView {
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.rl_feedback)
    RecyclerView recyclerReport;

    @BindView(R.id.et_feedback_content)
    AppCompatEditText etReport;

    @BindView(R.id.tv_publish_feedback)
    TextView tvSubmitFeedback;

    public String selectedType = "-1";

    public final FeedbackPost post = new FeedbackPost();

    public FeedbackAdapter adapter;

    /**
     * Example: type "2" with text "slow" selects the button, while type "-1" or empty text clears
     * it. A null Editable counts as empty.
     */
    public void updateSubmitState() {
        String text = etReport.getText() == null ? "" : etReport.getText().toString();
        tvSubmitFeedback.setSelected(!("-1".equals(selectedType) || TextUtils.isEmpty(text)));
    }

    @Override
    public void initView() {
        // post is one final object, so these identifiers are written once here and reused for
        // every submission from this screen.
        post.xs_id = "1";
        post.cp_id = "0";
        post.dev_id = CommonUtils.getDeviceId();
        post.app_vn = "com.xzxs.readxsnbds";
        FeedbackPresenter presenter = this.presenter;
        ApiClient.getRetrofit().create(BookApi.class).getMyFeedbackList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackObserver(presenter, 0));
    }

    @Override
    public void initData() {
        recyclerReport.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FeedbackAdapter();
        adapter.activity = this;
        recyclerReport.setAdapter(adapter);
        etReport.addTextChangedListener(new InputTextWatcher(this, 1));
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(0);
    }

    @OnClick
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_publish_feedback) {
            // The type is copied into post before validation, so post.type holds "-1" after a
            // rejected attempt.
            final String origin = selectedType;
            final FeedbackPost post = this.post;
            final boolean isNG = "-1".equals(origin);

            post.type = origin;
            if (isNG) {
                CommonUtils.showToast(getString(R.string.please_choice_report_type));
                return;
            }
            // The text is trimmed here but not in updateSubmitState. Whitespace-only input
            // therefore selects the button but is rejected here with a toast.
            String content = etReport.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                CommonUtils.showToast(getString(R.string.please_input_report));
                return;
            }
            post.extra = content.trim();
            FeedbackPresenter presenter = this.presenter;
            post.extra = post.extra.trim();
            ApiClient.getRetrofit().create(BookApi.class).postFeedback(post)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FeedbackObserver(presenter, 1));
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reprot;
    }

    public void onSubmitResult(FeedbackPostResult result) {
        // Only a result with ok set closes the screen. The keyboard attached to etReport is hidden
        // before finishing.
        if (result.ok) {
            CommonUtils.showToast(getString(R.string.publish_report_success));
            CommonUtils.hideKeyboard(etReport);
            finish();
            return;
        }
        CommonUtils.showToast(getString(R.string.publish_report_failed));
    }
}
