/*
 * Shows the same kind of feedback list inside a dialog. Here isChecked marks both the title and
 * the row's icon as selected, and taps go to ItemClickListener with kind 4 along with the position
 * and item.
 */
package com.cydetro.bookreader.adapter;

import app.click.ItemClickListener;
import app.ui.dialog.FeedbackDialog;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.Feedback;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.List;

public class FeedbackDialogAdapter extends RecyclerView.Adapter {
    public FeedbackDialog dialog;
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
        FeedbackDialogHolder h2 = (FeedbackDialogHolder) holder;
        Feedback feedback = feedbacks.get(position);

        if (feedback == null) {
            return;
        }

        String title = feedback.name;
        title = CommonUtils.convertText(title);
        h2.titleView.setText(title);

        // Both views take the same flag, so text and icon always toggle together.
        h2.titleView.setSelected(feedback.isChecked);
        h2.iconView.setSelected(feedback.isChecked);

        h2.clickArea.setOnClickListener(new ItemClickListener(this, position, feedback, 4));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427445, null, false);
        return new FeedbackDialogHolder(view);
    }
}
