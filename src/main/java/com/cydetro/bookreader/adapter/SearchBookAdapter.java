/*
 * Displays search results, one SearchBook per row, using SearchBookHolder views inflated from
 * item_searchbooks. Binding fills the title, author, word and view stats, cover, info text and
 * score. A tap on the row container goes to an ItemClickListener built from this adapter, the
 * book, its position and code 6. A null books list gives zero rows.
 */
package com.cydetro.bookreader.adapter;

import app.click.ItemClickListener;

import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.SearchBook;
import com.cydetro.bookreader.ui.activity.SearchBookActivity;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.ArrayList;

public class SearchBookAdapter extends RecyclerView.Adapter {

    public SearchBookActivity activity;
    public ArrayList books;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = HtmlTemplate.inflate(viewGroup, R.layout.item_searchbooks, null, false);
        return new SearchBookHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchBookHolder holder = (SearchBookHolder) viewHolder;
        // Elements must be SearchBook or null. A null entry returns before anything is bound, so
        // the recycled row keeps its previous content.
        SearchBook book = (SearchBook) books.get(i);

        if (book == null) {
            return;
        }

        holder.titleView.setText(CommonUtils.convertText(book.xsTitle));
        holder.authorView.setText(CommonUtils.convertText(book.xsAuthor));
        // Produces the same "words·views" text as the other book adapters, using the CommonUtils
        // formatters.
        holder.statsView.setText(String.format("%s·%s", CommonUtils.formatCount(book.words), CommonUtils.formatNumber(book.userView)));
        CommonUtils.loadRoundedImage(book.cover, holder.coverView);
        holder.infoView.setText(book.xsInfo);
        holder.praiseView.setText(CommonUtils.formatScore(book.praise));
        holder.container.setOnClickListener(new ItemClickListener(this, book, i, 6));
    }
}
