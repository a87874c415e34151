/*
 * Renders the search screen's keyword wall. Each non-empty keyword is converted for display, and a
 * tap sends it to ActionClickListener with kind 2.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.ActionClickListener;
import app.scope.HtmlTemplate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.ArrayList;

public class HotWallAdapter extends RecyclerView.Adapter {
    public SearchBookActivity activity;
    public ArrayList<String> keywords;

    @Override
    public int getItemCount() {
        if (keywords == null) {
            return 0;
        }

        return keywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotWallHolder h2 = (HotWallHolder) holder;
        String keyword = keywords.get(position);
        // Null or empty keywords return before any view is set or listener attached.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        h2.titleView.setText(CommonUtils.convertText(keyword));
        // This listener takes the kind first, then the adapter and keyword, unlike the
        // position-based form used by the book adapters.
        h2.clickArea.setOnClickListener(new ActionClickListener(2, this, keyword));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427449, parent, false);
        return new HotWallHolder(view);
    }
}
