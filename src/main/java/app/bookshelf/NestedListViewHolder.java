/*
 * Holds the RecyclerView found at lv_like so a list item can host an inner list.
 */
package app.bookshelf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public final class NestedListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView list;

    public NestedListViewHolder(View view) {
        super(view);
        list = (RecyclerView) view.findViewById(R.id.lv_like);
    }
}
