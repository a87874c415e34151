/*
 * Drives the bookshelf grid, where each ZBook becomes either an add tile (isAdd, view type 0,
 * SimpleViewHolder) or a book card (view type 1, BookEditViewHolder). getItemViewType and
 * onCreateViewHolder share that 0/1 mapping, so they must change together. The editMode flag is
 * read on every bind: it switches cards between the normal and selection layouts and hides the add
 * tile. countSelected reports how many real books are checked.
 */
package com.cydetro.bookreader.adapter;

import app.bookshelf.BookEditViewHolder;
import app.bookshelf.BookItemClickListener;
import app.bookshelf.SimpleViewHolder;
import app.click.ClickDispatcher;
import app.click.ItemClickListener;
import app.scope.HtmlTemplate;
import app.ui.ReadProgress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.ui.fragment.CenterFragment;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;

import shelf.BookDao;
import shelf.BookShelfManager;

import java.util.Date;
import java.util.List;

public class CenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ZBook> books;
    public Context context;
    public CenterFragment fragment;
    /**
     * Read only while binding, so flipping it shows nothing until the rows are rebound.
     */
    public boolean editMode;

    /**
     * Counts books with isChecked set, skipping add tiles, so a checked add entry never raises the
     * count; returns 0 when no list is set.
     */
    public final int countSelected() {
        if (books == null) {
            return 0;
        }

        int total = 0;
        for (int i = 0; i < books.size(); ++i) {
            ZBook book = books.get(i);
            if (book.isChecked && !book.isAdd) {
                total++;
            }
        }

        return total;
    }

    @Override
    public int getItemCount() {
        if (books == null) {
            return 0;
        }
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the default view type, which is 0, the same type as
        // the add tile.
        if (position > books.size() - 1) {
            return super.getItemViewType(position);
        }

        ZBook book = books.get(position);
        // A null entry gets type 1, but onBindViewHolder returns before touching it.
        if (book != null && book.isAdd) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ZBook book = books.get(position);
        if (book == null) {
            return;
        }

        if (holder instanceof BookEditViewHolder) {
            BookEditViewHolder h2 = (BookEditViewHolder) holder;
            String title = CommonUtils.convertText(book.xsTitle);
            h2.title.setText(title);

            String author = CommonUtils.convertText(book.xsAuthor);
            h2.author.setText(author);

            CommonUtils.loadRoundedImage(book.cover, h2.cover);

            h2.selectBox.setChecked(book.isChecked);
            // In edit mode the checkbox shows and the menu turns INVISIBLE rather than GONE, so it
            // keeps its space and the card doesn't shift.
            h2.selectBox.setVisibility(this.editMode ? View.VISIBLE : View.GONE);

            h2.menu.setVisibility(this.editMode ? View.INVISIBLE : View.VISIBLE);
            h2.status.setVisibility(book.existUpdate ? View.VISIBLE : View.GONE);
            h2.badge.setVisibility(BookShelfManager.hasPutFirstTime(book) ? View.VISIBLE : View.GONE);

            // Progress reads as chapter/total. The stored zero-based chapterIndex is made
            // one-based, and the total prefers correctTotalCount unless that is 0. Example:
            // chapterIndex 11, correctTotalCount 0, cpCount 10 gives 12, which is clamped to 10
            // and shown as "10/10".
            if (book.hasLookBefore) {
                ReadProgress readProgress = BookDao.getReadProgress(book._id);
                int currentChapter = readProgress.chapterIndex + 1;
                int totalCount = book.correctTotalCount != 0 ? book.correctTotalCount : book.cpCount;
                if (currentChapter > totalCount) {
                    currentChapter = totalCount;
                }

                String progress = currentChapter + "/" + totalCount;
                h2.progress.setText(String.format(context.getString(2131755506), progress, DateUtils.formatDate(new Date(book.readMills))));

                // Reaching the last chapter hides the update status even when existUpdate made it
                // visible above.
                if (currentChapter == totalCount) {
                    h2.status.setVisibility(View.GONE);
                }
            } else {
                h2.progress.setText(2131755456);
            }

            // Comes after all other binding, so a banned book's placeholders replace the title,
            // author, cover and progress set earlier.
            if (book.isBanned == 1) { // 屏蔽书籍为1
                h2.title.setText(2131755054);
                h2.author.setText("-");
                h2.cover.setImageResource(2131558423);
                h2.progress.setText("-");
            }

            h2.more.setOnClickListener(new ItemClickListener(this, book, position, 1)); // 更多点击CLICK TYPE 1
            // Listeners are rebuilt on every bind so each captures this row's book and position.
            h2.menu.setOnClickListener(new BookItemClickListener(this, h2, book, 0));

        } else {
            // The add tile disappears in edit mode; its taps go through ClickDispatcher with kind
            // 3.
            SimpleViewHolder h2 = (SimpleViewHolder) holder;
            h2.contentView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            h2.contentView.setOnClickListener(new ClickDispatcher(this, 3));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match getItemViewType: 0 builds the add tile, and any other type builds a book
        // card.
        if (viewType == 0) {
            View view = HtmlTemplate.inflate(parent, 2131427435, parent, false);
            return new SimpleViewHolder(view);
        } else {
            View view = HtmlTemplate.inflate(parent, 2131427437, null, false);
            return new BookEditViewHolder(view);
        }
    }
}
