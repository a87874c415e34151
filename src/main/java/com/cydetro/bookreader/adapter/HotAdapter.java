/*
 * Binds MainBook entries as detail rows: converted title and author, a words-and-views tag, a
 * rounded cover and the info text. Taps go to ActionClickListener with kind 1.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.ActionClickListener;
import app.bookshelf.BookDetailViewHolder;
import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.MainBook;
import com.cydetro.bookreader.ui.fragment.MainChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter {

    public MainChildFragment fragment;
    public List<MainBook> books;

    @Override
    public int getItemCount() {
        if (books == null) {
            return 0;
        }
        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookDetailViewHolder h2 = (BookDetailViewHolder) holder;

        MainBook book = books.get(position);
        if (book == null) {
            return;
        }

        String title = CommonUtils.convertText(book.xsTitle);
        h2.title.setText(title);

        String desc = CommonUtils.convertText(book.xsAuthor);
        h2.detail.setText(desc);

        // Joins the formatted word count and the formatted view count with a middle dot.
        String tag = CommonUtils.formatCount(book.words) + "·" + CommonUtils.formatNumber(book.userView);
        h2.tag.setText(tag);

        CommonUtils.loadRoundedImage(book.cover, h2.cover);
        // xsInfo is shown without convertText, unlike the title and author.
        h2.subtitle.setText(book.xsInfo);

        // The tap target is the holder's line view.
        h2.line.setOnClickListener(new ActionClickListener(this, book, position, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HtmlTemplate.inflate(parent, 2131427448, null, false);
        return new BookDetailViewHolder(view);
    }
}
