/*
 * Lists one tag group's labels inside the nested grid. Labels are shown as they are, without
 * convertText, and a tap passes the label to ActionClickListener with kind 3.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.ActionClickListener;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.TagData;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;

import java.util.List;

public class LabelsAdapter extends RecyclerView.Adapter {
    public TagData tagData;
    public TagsChildFragment fragment;
    public List<String> labels;

    @Override
    public int getItemCount() {
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LabelsHolder h2 = (LabelsHolder) holder;

        // A null label displays as empty text.
        String label = labels.get(position);

        h2.labelView.setText(label);

        h2.clickArea.setOnClickListener(new ActionClickListener(3, this, label));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427451, parent, false);
        return new LabelsHolder(view);
    }
}
