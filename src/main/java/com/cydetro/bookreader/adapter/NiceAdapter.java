/*
 * Shows a list of MainBook entries, one row per element of the public books field, each with
 * title, author and a rounded cover. Callers assign books and then notify the adapter, and a null
 * list yields zero rows. A tap on a row's divider view builds an ActionClickListener from this
 * adapter, the book, its position and the integer 4.
 */
package com.cydetro.bookreader.adapter;

import app.scope.HtmlTemplate;

import app.bookshelf.ActionClickListener;
import app.bookshelf.BookTitleViewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.List;

import listener.NiceListener;

public class NiceAdapter extends RecyclerView.Adapter {

    public NiceAdapter(NiceListener listener) {
        this.listener = listener;
    }

    /**
     * Typed as Object although the constructor only accepts a NiceListener, so any reader must
     * cast it back. It is final and is set only by the constructor.
     */
    public final Object listener;
    public List books;


    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is assigned.
        return books == null ? 0 : books.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = HtmlTemplate.inflate(viewGroup, R.layout.item_nice, viewGroup, false);
        return new BookTitleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookTitleViewHolder holder = (BookTitleViewHolder) viewHolder;
        // Every element is cast to MainBook, so the list may hold only MainBook or null. On a null
        // entry the method returns early, and the recycled holder keeps whatever it showed last.
        final MainBook book = (MainBook) books.get(i);
        if (book == null) {
            return;
        }

        holder.title.setText(CommonUtils.convertText(book.xsTitle));
        holder.author.setText(CommonUtils.convertText(book.xsAuthor));
        CommonUtils.loadRoundedImage(book.cover, holder.cover);
        holder.divider.setOnClickListener(new ActionClickListener(this, book, i, 4));
    }
}
