/*
 * Holds a feedback row's title and tap area, each found once by id when the row is inflated.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FeedbackHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final View clickArea;

    public FeedbackHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(2131231932);
        clickArea = itemView.findViewById(2131231152);
    }
}
