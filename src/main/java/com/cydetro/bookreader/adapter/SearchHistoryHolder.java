/*
 * Holds the text view and the delete icon of one search-history row, found by id once.
 * SearchHistoryAdapter sets the text and both click listeners on them.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public class SearchHistoryHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final View     deleteView;

    public SearchHistoryHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.tv_search);
        deleteView = view.findViewById(R.id.iv_search_delete);
    }
}
