/*
 * Finishes a bookshelf refresh on a CenterFragment. It stops the pull header and appends one
 * add-book placeholder to the given list unless the shelf has reached its cap. It then picks the
 * empty or content state and hands that same list object to the fragment's adapter.
 */
package com.cydetro.bookreader.ui.fragment;

import com.cydetro.bookreader.bean.ZBook;
import shelf.BookShelfManager;

import java.util.List;

public final class BooksUpdateTask implements Runnable {

    public final CenterFragment fragment;
    public final List books;

    public BooksUpdateTask(CenterFragment fragment, List updateBooks) {
        this.fragment = fragment;
        books = updateBooks;
    }

    @Override
    public final void run() {
        // Shows the header's completed state, then XRefreshView resets it after a delay
        fragment.xRefreshView.stopRefresh();
        // The placeholder is a ZBook with isAdd set. If the list already holds one, no second one
        // is appended.
        boolean hasInserted = false;
        for (int i = 0; i < books.size(); i++) {
            ZBook book = (ZBook) books.get(i);
            if (book.isAdd) {
                hasInserted = true;
            }
        }

        // The list passed in is changed in place here. At 2000 or more shelf books no placeholder
        // is added, so an empty list stays empty.
        if (!hasInserted && BookShelfManager.countShelfBooks() < 2000) {
            ZBook item = new ZBook();
            item.isAdd = true;
            books.add(item);
        }

        if (books.isEmpty()) {
            fragment.stateful.showEmpty();
        } else {
            fragment.stateful.showContent();
        }
        fragment.initAdapter();
        fragment.adapter.books = books;
        fragment.adapter.notifyDataSetChanged();
        // A list holding only the placeholder counts as empty, so the empty state is shown again
        // over the adapter's content.
        if (books.size() == 1 && ((ZBook) books.get(0)).isAdd) {
            fragment.stateful.showEmpty();
        }
    }
}
