/*
 * Handles a tap on a RecyclerView row by branching on kind, which decides the adapter type that
 * adapter is cast to and how data is read. The branches cover reader background themes, shelf
 * books, chapter list entries, feedback type choices, read-record books and search results. Every
 * branch casts adapter and data without checking, so the kind passed in must match the adapter and
 * item the listener is built for, or onClick throws ClassCastException. Several branches log a
 * tracking event through AppUtils before they act on the row.
 */
package app.click

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.NetworkHub
import app.presenter.ReadChapterPresenter
import app.util.AppUtils
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.adapter.CenterAdapter
import com.cydetro.bookreader.adapter.ChapterAdapter
import com.cydetro.bookreader.adapter.FeedbackAdapter
import com.cydetro.bookreader.adapter.FeedbackDialogAdapter
import com.cydetro.bookreader.adapter.RecordAdapter
import com.cydetro.bookreader.adapter.SearchBookAdapter
import com.cydetro.bookreader.bean.Feedback
import com.cydetro.bookreader.bean.SearchBook
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.ui.activity.ReadActivity
import com.cydetro.bookreader.ui.activity.XQActivity
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.data.Chapter
import com.cydetro.bookreader.widget.page.layout.BgPageAdapter
import app.dispatch.ReaderTheme
import shelf.BookShelfManager

/**
 * position and data are fixed when the listener is constructed, so a click acts on the row index
 * and item as they were at that moment.
 */
class ItemClickListener(val adapter: RecyclerView.Adapter<*>, val position: Int, val data: Any?, val kind: Int) : View.OnClickListener {

    /**
     * Takes data before position and delegates to the primary constructor, so callers can pass
     * either order.
     */
    constructor(adapter: RecyclerView.Adapter<*>, data: Any?, position: Int, kind: Int) : this(adapter, position, data, kind)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                adapter as BgPageAdapter
                // When the adapter has no theme, nothing happens. When the theme has no callback,
                // the row is still selected but no theme is applied.
                adapter.theme?.let { theme ->
                    adapter.selectItem(position)
                    theme.callback?.also {
                        data as ReaderTheme
                        val themeIndex = data.index
                        // The chosen index is written into the settings before loadFontColors runs
                        // and before the ReadActivity refresh steps below.
                        theme.settings.themeIndex = themeIndex
                        io.reactivex.internal.observers.h.r(themeIndex)
                        theme.settings.loadFontColors()
                        (theme.callback as ReadActivity).apply {
                            AppUtils.trackEventWithOneParam("du_sets_click","bg",position.toString())
                            applyTheme(data)
                            applyStatusBar()
                            readController?.refreshPage()
                            // Every row except position 6 is saved under TextDrawableIndex. For
                            // example, tapping row 2 stores 2.
                            if(position != 6) NetworkHub.getInstance(App.instance).saveInt("TextDrawableIndex",position)
                            applyBrightness()
                            operateUI.refresh()
                            contentLoading.setBackgroundColor(data.color)
                        }
                        io.reactivex.internal.observers.h.p(position)
                    }
                }
            }
            1 -> {
                adapter as CenterAdapter
                val fragment = adapter.fragment
                data as ZBook
                // In selection mode (checkVisible), a tap toggles the book's checked flag instead
                // of opening the book.
                if (fragment.checkVisible) {
                    data.isChecked = !data.isChecked
                    val checked = data.isChecked
                    val shelfAdapter = fragment.adapter
                    shelfAdapter.books?.let { books ->
                        books[position]?.isChecked = checked
                        shelfAdapter.notifyItemChanged(position)
                    }
                    // The checked count is posted only after both flags are updated.
                    fragment.postCheckedCount()
                } else {
                    AppUtils.trackEventWithOneParam("zy_shujia_click_bid", "bid", data._id)
                    // A banned book shows a toast and is never opened.
                    if (data.isBanned == 1) {
                        CommonUtils.showToast(R.string.book_banned)
                    } else {
                        // Before the reader starts, the book is marked as viewed, its update flag
                        // is cleared, and it is passed to BookShelfManager.updateBook.
                        data.hasLookBefore = true
                        data.existUpdate = false
                        BookShelfManager.updateBook(data)
                        com.cydetro.bookreader.ui.activity.ReadActivity.start(fragment.requireActivity(), data)
                    }
                }
            }
            2 -> {
                adapter as ChapterAdapter
                // currentIndex moves to the tapped row, and notifyItemChanged with payload 0 lets
                // the adapter rebind that row partially.
                adapter.currentIndex = position
                adapter.notifyItemChanged(position,0)
                data as Chapter
                // currIndex comes from the chapter itself, not from the row position. It drives
                // both the list scroll and the reader jump.
                val currIndex = data.currIndex
                val fragment = adapter.activity
                (fragment.presenter!! as ReadChapterPresenter).book?.also {
                    AppUtils.trackEventWithOneParam("du_direct_click","bid",it._id)
                }
                fragment.layoutManager!!.scrollToPositionWithOffset(currIndex, 0)
                fragment.readController?.let {
                    // isPageLocked is cleared just before skipToChapter(currIndex, 0). Both steps
                    // happen only when a read controller exists.
                    fragment.isPageLocked = false
                    it.skipToChapter(currIndex, 0)
                }
                // The drawer closes even when there is no read controller.
                fragment.drawer.closeDrawer(Gravity.LEFT)
            }
            3->{
                adapter as FeedbackAdapter
                // Single choice: every feedback entry is unchecked except the one at position,
                // then the whole list is redrawn.
                for (i in adapter.feedbacks.indices) {  adapter.feedbacks[i].isChecked = position == i
                }
                adapter.notifyDataSetChanged()
                adapter.activity.apply {
                    // The selected type is stored as the feedback id's string form before
                    // updateSubmitState runs.
                    selectedType = (data as Feedback).id.toString()
                    updateSubmitState()
                }
            }
            4->{
                adapter as FeedbackDialogAdapter
                // Uses the same single-choice pattern as kind 3, but the choice goes to the
                // dialog's feedbackType and no submit state is refreshed.
                for (i in adapter.feedbacks.indices) {  adapter.feedbacks[i].isChecked = position == i
                }
                adapter.notifyDataSetChanged()
                adapter.dialog.apply {
                    feedbackType = (data as Feedback).id.toString()
                }
            }
            5 -> {
                // Follows the same open-book path as the shelf branch outside selection mode, with
                // the same event name and banned-book check.
                adapter as RecordAdapter
                val fragment = adapter.fragment
                data as ZBook
                AppUtils.trackEventWithOneParam("zy_shujia_click_bid", "bid", data._id)
                if (data.isBanned == 1) {
                    CommonUtils.showToast(R.string.book_banned)
                    } else {
                        data.hasLookBefore = true
                        data.existUpdate = false
                        BookShelfManager.updateBook(data)
                        com.cydetro.bookreader.ui.activity.ReadActivity.start(fragment.requireActivity(), data)
                }
            }
            else->{
                // Any kind other than 0 to 5 lands here and expects a SearchBookAdapter.
                adapter as SearchBookAdapter
                val activity = adapter.activity
                data as SearchBook
                // page is position divided by 20 using integer division. Rows 0 to 19 log "0", and
                // row 45 logs "2".
                AppUtils.trackEventWithFourParams(
                        "soushu_result_click",
                        "bid",data._id,
                        "xsname",data.xsTitle,
                        "keyword",activity.keyword,
                        "page",(position/20).toString()
                )
                XQActivity.start(activity,data._id,data.xsTitle)
            }
        }
    }
}
