/*
 * Rating-list adapter whose getItemCount always returns 0, so RecyclerView never binds a row and
 * the list stays empty. onCreateViewHolder still builds RatingViewHolder rows from its item
 * layout.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.RatingViewHolder;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DiscussAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RatingViewHolder h2 = (RatingViewHolder) holder;
        throw new NullPointerException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427443, null, false);
        return new RatingViewHolder(view);
    }
}
