/*
 * Shows reading records as ZBook rows. Entries flagged isAdd become an "add" tile (type 0,
 * SimpleViewHolder), and all other entries become record rows (type 1, BookEditViewHolder) with
 * title, author, cover and last-read time. Binding picks its branch by holder class. Each
 * clickable view gets a listener object that receives this adapter together with the book or an
 * integer code.
 */
package com.cydetro.bookreader.adapter;

import app.click.ClickDispatcher;
import app.click.ItemClickListener;

import app.scope.HtmlTemplate;

import app.bookshelf.BookEditViewHolder;
import app.bookshelf.BookItemClickListener;
import app.bookshelf.SimpleViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.fragment.RecordFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ZBook> books;
    public RecordFragment fragment;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final int getItemViewType(int position) {

        // A position past the end falls back to the base adapter's type, which is 0, the add tile.
        if (position > books.size() - 1) {
            return super.getItemViewType(position);
        }
        ZBook book = (ZBook) books.get(position);
        // A null book or one with isAdd false maps to 1, the record row. Only a non-null book with
        // isAdd set maps to 0.
        return (book == null || !book.isAdd) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == 0) {
            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_add, viewGroup, false);
            return new SimpleViewHolder(view);
        } else {
            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_book_record, null, false);
            return new BookEditViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ZBook book = (ZBook) books.get(position);
        if (book == null) {
            return;
        }

        if (viewHolder instanceof BookEditViewHolder) {
            BookEditViewHolder holder = (BookEditViewHolder) viewHolder;
            holder.title.setText(CommonUtils.convertText(book.xsTitle));
            holder.author.setText(CommonUtils.convertText(book.xsAuthor));
            CommonUtils.loadRoundedImage(book.cover, holder.cover);
            String pattern = DateUtils.pattern;
            // readMills is passed to the Date constructor, so it is taken as epoch milliseconds
            // before DateUtils.formatDate renders it.
            holder.progress.setText(DateUtils.formatDate(new Date(book.readMills)));

            // For banned books this block overwrites the values bound just above with
            // placeholders: the banned string, "-" for author and progress, and the default cover.
            // It has to stay after the normal binding so that the placeholders win.
            if(book.isBanned == 1){
                holder.title.setText(R.string.book_banned);
                holder.author.setText("-");
                holder.cover.setImageResource(R.mipmap.ic_defbook);
                holder.progress.setText("-");
            }

            // The "more" view gets the book, its position and code 5. The menu view gets the
            // holder and the book with code 1 instead of a position.
            holder.more.setOnClickListener(new ItemClickListener(this, book, position, 5));
            holder.menu.setOnClickListener(new BookItemClickListener(this, holder, book, 1));

        } else {
            ((SimpleViewHolder) viewHolder).contentView.setOnClickListener(new ClickDispatcher(this, 4));
        }
    }

}
