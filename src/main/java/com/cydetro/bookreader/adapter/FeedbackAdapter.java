/*
 * Shows feedback categories as selectable rows on the feedback screen. Each Feedback's name is
 * converted and displayed, and its isChecked flag drives the row's selected state. A tap passes
 * the position and the item to ItemClickListener with kind 3.
 */
package com.cydetro.bookreader.adapter;

import app.click.ItemClickListener;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.Feedback;
import com.cydetro.bookreader.ui.activity.FeedbackActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {
    public FeedbackActivity activity;
    public List<Feedback> feedbacks;

    @Override
    public int getItemCount() {
        if (feedbacks == null) {
            return 0;
        }

        return feedbacks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedbackHolder h2 = (FeedbackHolder) holder;
        Feedback feedback = feedbacks.get(position);

        if (feedback == null) {
            return;
        }

        String title = feedback.name;
        title = CommonUtils.convertText(title);
        h2.titleView.setText(title);
        // Selected state comes only from isChecked at bind time. For the highlight to change, the
        // item must be updated and the row rebound.
        h2.titleView.setSelected(feedback.isChecked);

        h2.clickArea.setOnClickListener(new ItemClickListener(this, position, feedback, 3));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427444, parent, false);
        return new FeedbackHolder(view);
    }
}
