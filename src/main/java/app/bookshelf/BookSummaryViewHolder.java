/*
 * Finds a book summary row's title, subtitle, author, source, detail, cover and divider once, so
 * that rebinding reuses them.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public final class BookSummaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final TextView author;
    public final TextView source;
    public final ImageView cover;
    public final TextView detail;
    public final View divider;

    public BookSummaryViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.tv_name);
        subtitle = (TextView) view.findViewById(R.id.tv_sub_name);
        // author reads iv_new_title, source reads tv_brief and detail reads tv_title, and each
        // must be a TextView in the layout or the cast throws; a missing id leaves its field null.
        author = (TextView) view.findViewById(R.id.iv_new_title);
        source = (TextView) view.findViewById(R.id.tv_brief);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        detail = (TextView) view.findViewById(R.id.tv_title);
        divider = view.findViewById(R.id.view_bottom_line);
    }
}
