/*
 * Click listener for a book row that acts on its action value. Action 0 opens an info sheet for a
 * CenterAdapter book; any other action asks to remove a RecordAdapter book from the reading
 * record. The sheet shows title, author, cover and reading progress, and its three menu rows each
 * get a BookShelfMenuClickListener that shares one BookActionArgs and is told apart by index 0, 1
 * or 2. The removal prompt passes a NetworkHub holding the adapter and the book to ConfirmDialog
 * as its callback.
 */
package app.bookshelf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.adapter.CenterAdapter;
import com.cydetro.bookreader.adapter.RecordAdapter;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;

import java.util.Date;

import app.network.NetworkHub;
import app.ui.ReadProgress;
import app.ui.dialog.BookInfoDialog;
import app.ui.dialog.BookShelfMenuClickListener;
import app.ui.dialog.ConfirmDialog;
import app.util.AppUtils;
import shelf.BookDao;
import shelf.BookShelfManager;

public final class BookItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final BookEditViewHolder holder;
    public final ZBook book;
    public final int action;

    public BookItemClickListener(RecyclerView.Adapter adapter, BookEditViewHolder holder, ZBook book, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.book = book;
    }

    @Override public void onClick(View view) {
        switch (action) {
            case 0: {
                final CenterAdapter centerAdapter = (CenterAdapter) adapter;
                final ZBook zBook = book;
                View menu = holder.menu;
                // hasPutFirstTime both picks the second row's label and travels in the args, so
                // the menu handler sees the same state the label showed.
                boolean hasPutFirstTime = BookShelfManager.hasPutFirstTime(zBook);
                AppUtils.trackEvent("zy_shujia_edit_show");
                BookInfoDialog baseDialog = new BookInfoDialog(centerAdapter.context);
                baseDialog.secondInfo.setText((hasPutFirstTime) ? R.string.collect_book : R.string.move_to_shelf);
                BookActionArgs actionArgs = new BookActionArgs(centerAdapter, zBook, hasPutFirstTime);
                baseDialog.secondInfo.setOnClickListener(new BookShelfMenuClickListener(baseDialog, actionArgs, 0));
                baseDialog.thirdInfo.setOnClickListener(new BookShelfMenuClickListener(baseDialog, actionArgs, 1));
                baseDialog.fourthInfo.setOnClickListener(new BookShelfMenuClickListener(baseDialog, actionArgs, 2));
                baseDialog.titleText.setText(CommonUtils.convertText(zBook.xsTitle));
                baseDialog.subtitleText.setText(CommonUtils.convertText(zBook.xsAuthor));
                CommonUtils.loadRoundedImage(zBook.cover, baseDialog.coverImage);
                if (zBook.hasLookBefore) {
                    ReadProgress lastTime = BookDao.getReadProgress(zBook._id);
                    // Example: chapterIndex 4, correctTotalCount 0 and cpCount 120 give "5/120"; a
                    // nonzero correctTotalCount is used in place of cpCount.
                    String progress = (lastTime.chapterIndex + 1) + "/"
                            + (zBook.correctTotalCount == 0 ? zBook.cpCount : zBook.correctTotalCount);
                    baseDialog.firstInfo.setText(
                            String.format(
                                    App.getLocalizedString(R.string.readed),
                                    progress,
                                    DateUtils.formatDate(new Date(zBook.readMills))
                            )
                    );
                } else {
                    baseDialog.firstInfo.setText(R.string.noread);
                }
                // This runs after the normal fill, so a banned book's title, subtitle, progress
                // and cover are overwritten with placeholders; moving it earlier would let the
                // real values show.
                if (zBook.isBanned == 1) {
                    baseDialog.titleText.setText(R.string.book_banned);
                    baseDialog.subtitleText.setText("-");
                    baseDialog.firstInfo.setText("-");
                    baseDialog.coverImage.setImageResource(R.mipmap.ic_launcher);
                }
                // The sheet is shown only after every field, including the banned overrides, has
                // been set.
                baseDialog.show();
                break;
            }

            default: {
                // Any action other than 0 expects a RecordAdapter, or the cast throws.
                RecordAdapter recordAdapter = (RecordAdapter) adapter;

                ZBook zBook = book;

                View menu = holder.menu;

                AppUtils.trackEventWithOneParam("zy_shujia_edit_click", "can", "remove");

                Context context = recordAdapter.context;
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setContentText(R.string.delete_from_record);
                dialog.confirmButton.setText(R.string.del);
                // The hub carries the adapter in auxiliary and the book in delegate for the dialog
                // callback to use.
                NetworkHub callback = new NetworkHub();
                callback.auxiliary = recordAdapter;
                callback.delegate = zBook;
                dialog.setCallback(callback);
                dialog.show();
            }
        }
    }
}
