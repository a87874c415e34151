/*
 * Reports zero rows, so RecyclerView never asks it to create or bind a holder. Its create method
 * would inflate item_ver into a BookSummaryViewHolder.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.BookSummaryViewHolder;

import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public class VerAdapter extends RecyclerView.Adapter {

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = HtmlTemplate.inflate(viewGroup, R.layout.item_ver, null, false);
        return new BookSummaryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BookSummaryViewHolder holder = (BookSummaryViewHolder) viewHolder;
        throw null;
    }

}
