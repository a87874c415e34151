/*
 * Holds the three views of one background row, looked up once by id when the holder is built so
 * binding never searches the tree again. If a view is absent from the layout, its field is null.
 */
package com.cydetro.bookreader.widget.page.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public class BgPageHolder extends RecyclerView.ViewHolder {

    public final ImageView checkIcon;

    public final ImageView thumbnail;

    public final View clickTarget;

    public BgPageHolder(@NonNull View itemView) {
        super(itemView);
        this.checkIcon = itemView.findViewById(R.id.iv_check_icon);
        this.thumbnail = itemView.findViewById(R.id.iv_type_thumbnail);
        this.clickTarget = itemView.findViewById(R.id.fl_click_target);
    }
}
