/*
 * Shows the books of a sort category under a tag header: row 0 is a tag flow layout and every
 * later row is a book card. Every entry of books is a TagBook. The header reads allTags from its
 * TagBook, and each card reads that entry's book fields. Callers set selectedTagIndex, which marks
 * the highlighted tag, and viewType, which is used for the card rows. Tag taps go to a
 * ChapterCacheCallback and card taps go to an ActionClickListener with code 8.
 */
package com.cydetro.bookreader.adapter;

import tagflow.DataChangeListener;
import tagflow.TagAdapter;

import app.scope.HtmlTemplate;

import app.bookshelf.ActionClickListener;
import app.bookshelf.BookCardViewHolder;
import app.bookshelf.BookTagAdapter;
import app.bookshelf.ChapterCacheCallback;
import app.bookshelf.TagViewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.TagBook;
import com.cydetro.bookreader.ui.fragment.SortBooksFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;

public class SortBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList          books;
    public SortBooksFragment fragment;
    public int                    viewType;
    public int                    selectedTagIndex;

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            // viewType must be nonzero, since 0 would make every row inflate the tag header.
            return viewType;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if (i == 0) {

            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_sortsheader, null, false);
            return new TagViewHolder(view);

        } else {

            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_sortbooks, null, false);
            return new BookCardViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The entry at position 0 is also a TagBook, and its allTags supplies the header tags.
        final TagBook book = (TagBook) books.get(i);
        if (book == null) {
            return;
        }

        if (viewHolder instanceof BookCardViewHolder) {

            BookCardViewHolder holder = (BookCardViewHolder) viewHolder;
            holder.title.setText(CommonUtils.convertText(book.xsTitle));
            holder.source.setText(CommonUtils.convertText(book.xsAuthor));
            holder.detail.setText(String.format("%s·%s", CommonUtils.formatCount(book.words), CommonUtils.formatNumber(book.userView)));
            CommonUtils.loadRoundedImage(book.cover, holder.cover);
            holder.subtitle.setText(book.xsInfo);
            holder.author.setText(CommonUtils.formatScore(book.praise));
            holder.divider.setOnClickListener(new ActionClickListener(this, book, i, 8));

        } else {

            // With no tags the header returns early and keeps whatever tags and selection it
            // showed before.
            if (book.allTags == null || book.allTags.isEmpty()) {
                return;
            }
            final TagViewHolder holder = (TagViewHolder) viewHolder;
            // A fresh BookTagAdapter is built on every bind, so the selection below must be
            // applied again each time.
            TagAdapter          adapter = new BookTagAdapter(book.allTags, holder);
            holder.tagLayout.setAdapter(adapter);
            // Exactly one tag is selected: for example, selectedTagIndex 2 leaves the adapter's
            // selectedPositions holding only {2}.
            int[] intArray = {selectedTagIndex};
            // Mark the selected tag and let the layout redraw its tags
            HashSet selected = new HashSet<>();
            selected.add(intArray[0]);
            // The adapter's own set is cleared and refilled rather than replaced, so code holding
            // that set sees the new selection.
            HashSet selectedPositions = adapter.selectedPositions;
            selectedPositions.clear();
            selectedPositions.addAll(selected);
            // The change listener is assumed to be the TagFlowLayout itself. If none is
            // registered, the selection is stored but nothing is redrawn here.
            DataChangeListener changeListener = adapter.dataChangeListener;
            if (changeListener != null) {
                TagFlowLayout layout = (TagFlowLayout) changeListener;
                layout.selectedViews.clear();
                layout.reloadTags();
            }
            // The tag-click callback receives this adapter and the header book.
            holder.tagLayout.setOnTagClickListener(new ChapterCacheCallback(this, book));
        }

    }


}
