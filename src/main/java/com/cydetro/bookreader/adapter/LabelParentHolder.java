/*
 * Holds a tag-group row's kind text, the nested list for its tags and a tap area, each found once
 * by id.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LabelParentHolder extends RecyclerView.ViewHolder {

    public final TextView kindView;
    public final RecyclerView recyclerView;
    public final View clickArea;

    public LabelParentHolder(View itemView) {
        super(itemView);
        kindView = itemView.findViewById(2131231179);
        recyclerView = itemView.findViewById(2131231585);
        clickArea = itemView.findViewById(2131231176);
    }
}
