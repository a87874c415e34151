/*
 * Holds a chapter row's title text and its separate tap area, each found once by id when the row
 * is inflated.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChapterHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final View clickArea;

    public ChapterHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(2131230905);
        clickArea = itemView.findViewById(2131230904);
    }
}
