/*
 * Lists the books of a tag as cards showing title, category, word and view stats, cover, score and
 * at most four tag chips. Every entry of books is a TagBook. Each bind builds a new ListTagAdapter
 * for that card's chips, and a card tap goes to an ActionClickListener with code 9.
 */
package com.cydetro.bookreader.adapter;

import app.scope.HtmlTemplate;

import app.bookshelf.ActionClickListener;
import app.bookshelf.ListTagAdapter;
import app.bookshelf.TagCardViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.TagBook;
import com.cydetro.bookreader.ui.fragment.TagsBooksFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TagBooksAdapter extends RecyclerView.Adapter {


    public ArrayList          books;
    public TagsBooksFragment fragment;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = HtmlTemplate.inflate(viewGroup, R.layout.item_tagbooks, null, false);
        return new TagCardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        TagCardViewHolder holder = (TagCardViewHolder) viewHolder;
        final TagBook     book   = (TagBook) books.get(i);
        if (book == null) {
            return;
        }

        holder.title.setText(CommonUtils.convertText(book.xsTitle));

        // An empty or null subLei falls back to bigLei. For example, subLei "" and bigLei "X"
        // shows "X".
        String subTitle = TextUtils.isEmpty(book.subLei) ? book.bigLei : book.subLei;
        holder.subtitle.setText(CommonUtils.convertText(subTitle));
        holder.detail.setText(String.format("%s·%s", CommonUtils.formatCount(book.words), CommonUtils.formatNumber(book.userView)));
        CommonUtils.loadRoundedImage(book.cover, holder.cover);

        List potsList = new ArrayList();
        // A book without pots gets a single localized "no tags" chip so that the chip row is never
        // empty.
        if(book.pots == null || book.pots.isEmpty()){
            potsList.add(App.getLocalizedString(R.string.notags));
        }else {
            // potsList becomes book.pots itself, and subList returns a view over it, not a copy.
            // For example, six pots show items 0 to 3.
            potsList = book.pots;
            if (potsList.size() > 4) {
                potsList = potsList.subList(0, 4);
            }
        }
        ListTagAdapter adapter = new ListTagAdapter(potsList, holder);
        holder.tagLayout.setAdapter(adapter);

        holder.author.setText(CommonUtils.formatScore(book.praise));
        holder.divider.setOnClickListener(new ActionClickListener(this, book, i, 9));

    }


}
