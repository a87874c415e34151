/*
 * Holds the views of an editable book row, including a selection checkbox and the menu area;
 * BookItemClickListener receives this holder together with the book it shows.
 */
package app.bookshelf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;

public final class BookEditViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView author;
    public final ImageView cover;
    public final ImageView badge;
    public final View menu;
    public final ImageView status;
    public final TextView progress;
    public final CheckBox selectBox;
    public final View more;

    public BookEditViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.tv_name);
        author = (TextView) view.findViewById(R.id.tv_brief);
        cover = (ImageView) view.findViewById(R.id.iv_book);
        badge = (ImageView) view.findViewById(R.id.iv_novel_choice);
        menu = view.findViewById(R.id.ll_menu);
        // status reads iv_delete and progress reads tv_modify_fp; these casts and the CheckBox
        // cast must match the layout's view types, or construction throws.
        status = (ImageView) view.findViewById(R.id.iv_delete);
        progress = (TextView) view.findViewById(R.id.tv_modify_fp);
        selectBox = (CheckBox) view.findViewById(R.id.check_box);
        // more is the bottom divider, kept as a plain View.
        more = view.findViewById(R.id.view_bottom_line);
    }
}
