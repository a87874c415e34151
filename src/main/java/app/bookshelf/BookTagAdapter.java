/*
 * Builds one TextView per tag string for a TagFlowLayout, inflating item_tagflow with the host
 * holder's tag layout as its parent.
 */
package app.bookshelf;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

import java.util.List;

import tagflow.TagAdapter;

public final class BookTagAdapter extends TagAdapter {
    public final TagViewHolder host;

    public BookTagAdapter(List list, TagViewHolder holder) {
        super(list);
        host = holder;
    }

    /**
     * obj must be a String and the layout root a TextView. The holder's layout only supplies
     * layout params, because the view is inflated without being attached.
     */
    @Override public TextView getTagView(TagFlowLayout layout, Object obj) {
        String tag = (String) obj;
        TextView view = (TextView)
                LayoutInflater.from(host.tagLayout.getContext())
                        .inflate(R.layout.item_tagflow, host.tagLayout, false);
        view.setText(tag);
        return view;
    }
}
