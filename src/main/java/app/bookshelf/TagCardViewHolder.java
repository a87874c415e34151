/*
 * Caches a tagged book card's title, tag flow, author, subtitle, cover, detail and divider views
 * once per holder.
 */
package app.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

public final class TagCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TagFlowLayout tagLayout;
    public final TextView author;
    public final TextView subtitle;
    public final ImageView cover;
    public final TextView detail;
    public final View divider;

    public TagCardViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.tv_name);
        // tagLayout is also the parent that ListTagAdapter inflates each small tag view against.
        tagLayout = (TagFlowLayout) view.findViewById(R.id.fll_book_tag);
        // author reads iv_new_title and detail reads tv_title, so both must be TextViews in the
        // layout.
        author = (TextView) view.findViewById(R.id.iv_new_title);
        subtitle = (TextView) view.findViewById(R.id.tv_brief);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        detail = (TextView) view.findViewById(R.id.tv_title);
        divider = view.findViewById(R.id.view_bottom_line);
    }
}
