package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

/**
 * Caches a book row's title, brief text, cover and divider once per holder.
 */
public final class BookTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView author;
    public final ImageView cover;
    public final View divider;

    public BookTitleViewHolder(View view) {
        super(view);
        // author reads tv_brief; each id must exist with the cast type, or the field is null or
        // the cast throws.
        title = (TextView) view.findViewById(R.id.tv_name);
        author = (TextView) view.findViewById(R.id.tv_brief);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        divider = view.findViewById(R.id.view_bottom_line);
    }
}
