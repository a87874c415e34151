/*
 * Holds only the TagFlowLayout at fll_book_tag, which BookTagAdapter uses both for its inflation
 * context and as its parent.
 */
package app.bookshelf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TagFlowLayout tagLayout;
    public TagViewHolder(View view) {
        super(view);
        tagLayout = (TagFlowLayout) view.findViewById(R.id.fll_book_tag);
    }
}
