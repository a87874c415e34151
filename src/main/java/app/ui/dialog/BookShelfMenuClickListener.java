/*
 * Handles the three branches of the bookshelf edit menu shown in a BookInfoDialog: setting or
 * clearing a book's putFirstTime, opening XQActivity for it, or asking to remove it. The
 * BookActionArgs carries the ZBook in value, a flag in checked and a CenterAdapter in position,
 * from which the fragment and context are taken. Each branch records a zy_shujia_edit_click event,
 * except a banned book in branch 1, and each one dismisses the menu dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cydetro.bookreader.adapter.CenterAdapter;
import com.cydetro.bookreader.base.BaseFragment;
import com.cydetro.bookreader.bean.ZBook;
import com.cydetro.bookreader.dao.ZBookDao;
import com.cydetro.bookreader.ui.activity.XQActivity;
import com.cydetro.bookreader.utils.CommonUtils;
import com.cydetro.bookreader.utils.DateUtils;
import app.bookshelf.BookActionArgs;
import app.util.AppUtils;
import app.lifecycle.DelegateHolder;
import app.presenter.RecommendPresenter;
import views.RecommendView;
import database.DatabaseHolder;

public final class BookShelfMenuClickListener implements View.OnClickListener {

    public final int mode;

    public final BookInfoDialog dialog;
    public final BookActionArgs menuItem;

    public BookShelfMenuClickListener(BookInfoDialog dialog, BookActionArgs menuItem, int id) {
        this.mode = id;
        this.dialog = dialog;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Dialog dialog = this.dialog;
                BookActionArgs menuItem = this.menuItem;

                ZBook book = (ZBook) menuItem.value;
                boolean isPinned = menuItem.checked;

                // A book without an _id skips the database write but still gets the reload, the
                // event and the dismiss below.
                if (!TextUtils.isEmpty(book._id)){
                    // Re-reads the row by _id so the change lands on the stored record rather than
                    // the menu's copy; if no row matches, nothing is written.
                    ZBook storedBook = DatabaseHolder.getInstance().bookDao.queryBuilder()
                            .where(ZBookDao.Properties._id.eq(book._id))
                            .build().unique();

                    if (storedBook != null) {
                        // With checked false, putFirstTime gets DateUtils.now(); with checked true
                        // it is cleared to an empty string.
                        if (!isPinned) {
                            storedBook.putFirstTime = DateUtils.now();
                        } else {
                            storedBook.putFirstTime = "";
                        }

                        DatabaseHolder.getInstance().bookDao.insertOrReplace(storedBook);
                    }
                }

                // position holds the CenterAdapter here, not an index; its fragment's presenter is
                // cast to RecommendPresenter to reload the local list after the write.
                BaseFragment fragment = ((CenterAdapter)menuItem.position).fragment;

                if(fragment != null) {
                    ((RecommendPresenter) (RecommendView) fragment.presenter).reloadLocal();
                }

                // The event value tells which way the branch went: cancel_zd when checked was
                // true, zd otherwise.
                AppUtils.trackEventWithOneParam("zy_shujia_edit_click","can",isPinned ? "cancel_zd" : "zd");
                dialog.dismiss();
                break;
            }
            case 1: {
                Dialog dialog = this.dialog;

                BookActionArgs menuItem = this.menuItem;
                ZBook book = (ZBook) menuItem.value;

                // A book with isBanned equal to 1 only gets a toast; any other value opens
                // XQActivity with the book's _id and xsTitle. The menu is dismissed either way.
                if (book.isBanned == 1) {
                    CommonUtils.showToast(2131755054);
                } else {
                    AppUtils.trackEventWithOneParam("zy_shujia_edit_click", "can", "info");
                    XQActivity.start(((CenterAdapter) menuItem.position).context, book._id, book.xsTitle);
                }
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                BookActionArgs menuItem = this.menuItem;

                AppUtils.trackEventWithOneParam("zy_shujia_edit_click", "can", "remove");

                Context context = ((CenterAdapter)menuItem.position).context;

                // The confirmation dialog is built on the adapter's context, not on this dialog,
                // and is shown before the menu is dismissed; it gets a DelegateHolder wrapping the
                // same menuItem, and this branch deletes nothing itself.
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitleRes(2131755156);
                confirmDialog.messageText.setText(2131755155);
                confirmDialog.setCallback(new DelegateHolder(menuItem));

                confirmDialog.show();
                dialog.dismiss();
                break;
            }
        }
    }
}
