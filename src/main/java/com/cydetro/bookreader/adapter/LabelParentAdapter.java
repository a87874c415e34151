/*
 * Shows tag groups. Each TagData row displays its kind and nests a grid of its tags, driven by a
 * new LabelsAdapter. The child adapter receives the same fragment, the group and its tag list.
 */
package com.cydetro.bookreader.adapter;

import app.scope.HtmlTemplate;
import app.bookshelf.ScrollModeGridLayoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.TagData;
import com.cydetro.bookreader.ui.fragment.TagsChildFragment;

import java.util.List;

public class LabelParentAdapter extends RecyclerView.Adapter {
    public TagsChildFragment fragment;
    public List<TagData> tagGroups;
    public Context context;

    @Override
    public int getItemCount() {
        if (tagGroups == null) {
            return 0;
        }
        return tagGroups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LabelParentHolder h2 = (LabelParentHolder) holder;

        TagData data = tagGroups.get(position);
        if (data == null) {
            return;
        }

        // A new child adapter and layout manager are built on every bind, so a recycled row keeps
        // nothing from the group it showed before.
        LabelsAdapter adapter = new LabelsAdapter();
        adapter.fragment = fragment;
        adapter.tagData = data;
        adapter.labels = data.tags;
        adapter.notifyDataSetChanged();
        ScrollModeGridLayoutManager lm = new ScrollModeGridLayoutManager(context, 3, 0);
        h2.recyclerView.setLayoutManager(lm);
        h2.kindView.setText(data.kind);
        h2.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427450, parent, false);
        return new LabelParentHolder(view);
    }
}
