/*
 * Lists past search strings, each row showing the text and a delete icon. histories must hold
 * Strings. activity must be set before a delete icon is tapped, since that click calls
 * activity.deleteHistory with the row's string.
 */
package com.cydetro.bookreader.adapter;

import app.scope.HtmlTemplate;

import app.bookshelf.ActionClickListener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public List histories;
    public SearchBookActivity activity;


    @Override
    public final int getItemCount() {
        return histories == null ? 0 : histories.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        final SearchHistoryHolder holder = (SearchHistoryHolder) viewHolder;
        final String history = (String) histories.get(i);
        // Null or empty strings are skipped before any listener is set, so such a row keeps the
        // text and listeners of whatever it was last bound to.
        if (TextUtils.isEmpty(history)) {
            return;
        }
        holder.textView.setText(history);
        // Both listeners are given the string itself, not the position: a tap on the text searches
        // it again, the delete icon removes it from the history.
        holder.textView.setOnClickListener(new ActionClickListener(7, this, history));
        // The lambda reads the activity field when the click happens, not at bind time, and it
        // removes by string value, so the row's position does not matter.
        holder.deleteView.setOnClickListener(v -> activity.deleteHistory(history));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = HtmlTemplate.inflate(viewGroup, R.layout.item_historysearch, viewGroup, false);
        return new SearchHistoryHolder(view);
    }
}
