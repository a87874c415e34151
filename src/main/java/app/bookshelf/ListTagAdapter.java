package app.bookshelf;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

import java.util.List;

import tagflow.TagAdapter;

public final class ListTagAdapter extends TagAdapter {
    public final TagCardViewHolder holder;

    public ListTagAdapter(List dataList, TagCardViewHolder holder) {
        super(dataList);
        this.holder = holder;
    }

    /**
     * obj must be a String; inflation uses the passed layout's context but the holder's layout as
     * parent, and item_tagflowsmall's root must be a TextView.
     */
    @Override public TextView getTagView(TagFlowLayout layout, Object obj) {
        String tag = (String) obj;
        LayoutInflater gen = LayoutInflater.from(layout.getContext());
        TextView textView = (TextView) gen
                .inflate(R.layout.item_tagflowsmall, holder.tagLayout, false);
        textView.setText(tag);
        return textView;
    }
}
