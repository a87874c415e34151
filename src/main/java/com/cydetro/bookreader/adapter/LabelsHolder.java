/*
 * Holds a tag chip's text and tap area, each found once by id when the row is inflated.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LabelsHolder extends RecyclerView.ViewHolder {

    public final TextView labelView;
    public final View clickArea;

    public LabelsHolder(View itemView) {
        super(itemView);
        labelView = itemView.findViewById(2131231178);
        clickArea = itemView.findViewById(2131231177);
    }
}
