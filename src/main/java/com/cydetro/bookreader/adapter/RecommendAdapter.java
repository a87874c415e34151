/*
 * Builds a recommendation list whose row 0 is a three-column grid of books and whose later rows
 * are single book summaries. Each entry of items is a ZCubeItem. The header row hands the item's
 * books list to a new HorAdapter, and the other rows read the item's single book. Callers set
 * normalViewType for the non-header rows, and fragment is passed on to each nested HorAdapter.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.ActionClickListener;
import app.bookshelf.BookSummaryViewHolder;
import app.bookshelf.NestedListViewHolder;
import app.bookshelf.NonScrollingGridLayoutManager;

import app.scope.HtmlTemplate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.R;
import com.cydetro.bookreader.bean.ZCube;
import com.cydetro.bookreader.bean.ZCubeItem;
import com.cydetro.bookreader.ui.fragment.RecomendChildFragment;
import com.cydetro.bookreader.utils.CommonUtils;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList items;
    public RecomendChildFragment fragment;
    public int normalViewType;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 gets type 0 and the rest get normalViewType. That value must differ from 0,
        // otherwise every row is inflated as a grid header and bound from item.books.
        return position == 0 ? 0 : normalViewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == 0) {
            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_recommendtop, null, false);
            return new NestedListViewHolder(view);
        } else {
            View view = HtmlTemplate.inflate(viewGroup, R.layout.item_ver, null, false);
            return new BookSummaryViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ZCubeItem item = (ZCubeItem) items.get(position);
        if (item == null) {
            return;
        }

        // The branch is chosen by holder class rather than by position, so binding always matches
        // the layout that onCreateViewHolder inflated for this view type.
        if (viewHolder instanceof BookSummaryViewHolder) {
            final ZCube book = item.book;
            if (book == null) {
                return;
            }

            final BookSummaryViewHolder holder = (BookSummaryViewHolder) viewHolder;
            holder.title.setText(CommonUtils.convertText(book.xsTitle));
            holder.source.setText(CommonUtils.convertText(book.xsAuthor));
            // Joins the formatted word count and the formatted view count with a middle dot
            // through the "%s·%s" pattern.
            holder.detail.setText(String.format("%s·%s", CommonUtils.formatCount(book.words), CommonUtils.formatNumber(book.userView)));
            CommonUtils.loadRoundedImage(book.cover, holder.cover);
            holder.subtitle.setText(book.xsInfo);
            holder.author.setText(CommonUtils.formatScore(book.praise));
            // The card tap passes this adapter, the ZCube, its position and the integer 5.
            holder.divider.setOnClickListener(new ActionClickListener(this, book, position, 5));

        } else {

            if (item.books == null || item.books.isEmpty()) {
                return;
            }

            NestedListViewHolder holder = (NestedListViewHolder) viewHolder;
            // A new HorAdapter and a new layout manager are created on every bind of the header,
            // so rebinding rebuilds the grid instead of reusing its earlier state.
            HorAdapter adapter = new HorAdapter();
            adapter.fragment = this.fragment;
            holder.list.setLayoutManager(new NonScrollingGridLayoutManager(holder.list.getContext(), 3));
            holder.list.setAdapter(adapter);
            // The books are assigned after setAdapter, so the notifyDataSetChanged call that
            // follows is what makes the grid read them.
            adapter.cubes = item.books;
            adapter.notifyDataSetChanged();
        }
    }


}
