/*
 * Caches a book detail row's title, subtitle, brief, cover, tag and bottom line views once per
 * holder.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public final class BookDetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;
    public final ImageView cover;
    public final TextView tag;
    public final View line;

    public BookDetailViewHolder(View view) {
        super(view);
        // The layout must give each id the cast type; tag reads tv_title, and an id that is not
        // found leaves its field null.
        title = (TextView) view.findViewById(R.id.tv_name);
        subtitle = (TextView) view.findViewById(R.id.tv_sub_name);
        detail = (TextView) view.findViewById(R.id.tv_brief);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        tag = (TextView) view.findViewById(R.id.tv_title);
        line = view.findViewById(R.id.view_bottom_line);
    }
}
