/*
 * Holds a dialog feedback row's title, icon and tap area, each found once by id so that binding
 * can reuse them.
 */
package com.cydetro.bookreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FeedbackDialogHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;
    public final View clickArea;

    public FeedbackDialogHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(2131231002);
        iconView = itemView.findViewById(2131231065);
        clickArea = itemView.findViewById(2131231148);
    }
}
