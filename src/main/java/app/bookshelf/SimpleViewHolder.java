/*
 * Keeps one child view, found by a fixed numeric resource id, as contentView; it is null if the
 * layout lacks that id.
 */
package app.bookshelf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;

    public SimpleViewHolder(View view) {
        super(view);
        contentView = view.findViewById(2131231147);
    }
}
