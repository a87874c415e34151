/*
 * Binds FeedbackActivity's recycler, text box and submit button, failing through Utils when an id
 * is missing or has another type. It attaches FeedbackClickListener instances with code 0 for
 * submit and 1 for back. The submit view is stored in tvSubmitFeedback and also given a listener,
 * so updateSubmitState and onClick act on the same view. unbind does nothing.
 */
package com.cydetro.bookreader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cydetro.bookreader.R;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {

    public final View backView;

    public final View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        View view;

        target.recyclerReport = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'recyclerReport'", RecyclerView.class);
        target.etReport = (AppCompatEditText) Utils.castView(Utils.findRequiredView(source, R.id.et_feedback_content, "field 'etReport'"), R.id.et_feedback_content, "field 'etReport'", AppCompatEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_publish_feedback, "field 'tvSubmitFeedback' and method 'onClick'");
        target.tvSubmitFeedback = (TextView) Utils.castView(view, R.id.tv_publish_feedback, "field 'tvSubmitFeedback'", TextView.class);
        submitView = view;
        view.setOnClickListener(new FeedbackClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new FeedbackClickListener(target, 1));
    }

    @Override
    public void unbind() {

    }
}
