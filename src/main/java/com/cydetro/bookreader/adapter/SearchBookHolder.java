/*
 * Caches the seven child views of a search-result row, looking each one up by id once when the
 * holder is created, so that binding does not search the view tree again. Each id must exist in
 * the layout SearchBookAdapter inflates, because findViewById returns null for a missing id and
 * binding would then fail on that field.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public class SearchBookHolder extends RecyclerView.ViewHolder {

    public final TextView  praiseView;
    public final TextView  titleView;
    public final View      container;
    public final ImageView coverView;
    public final TextView infoView;
    public final TextView authorView;
    public final TextView statsView;

    public SearchBookHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        infoView = itemView.findViewById(R.id.tv_search_info);
        praiseView = itemView.findViewById(R.id.tv_score);
        authorView = itemView.findViewById(R.id.tv_author);
        coverView = itemView.findViewById(R.id.iv_cover);
        statsView = itemView.findViewById(R.id.tv_words);
        container = itemView.findViewById(R.id.ll_container);
    }
}
