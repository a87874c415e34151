/*
 * Caches a compact book row's title, brief text, badge image, cover and divider views once per
 * holder.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public final class BookRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView author;
    public final ImageView badge;
    public final ImageView cover;
    public final View divider;

    public BookRowViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.tv_name);
        author = (TextView) view.findViewById(R.id.tv_brief);
        // badge reads iv_new_title and must be an ImageView there; author reads tv_brief, and a
        // missing id gives a null field.
        badge = (ImageView) view.findViewById(R.id.iv_new_title);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        divider = view.findViewById(R.id.view_bottom_line);
    }
}
