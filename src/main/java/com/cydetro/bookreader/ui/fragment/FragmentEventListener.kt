/*
 * One listener object serves two kinds of fragment, and each callback casts the held fragment to
 * the type it needs. The banner scroll and page callbacks expect a MainChildFragment. The confirm
 * and cancel callbacks of the action dialog expect a CenterFragment. Page selection recolours the
 * banner background with the same luminance rule the palette listener uses.
 */
package com.cydetro.bookreader.ui.fragment

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import banner.BannerScrollListener
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.base.BaseFragment
import com.cydetro.bookreader.ui.activity.MainActivity
import com.cydetro.bookreader.utils.UiThreadUtils
import app.ui.dialog.ActionCallback
import dispatch.DispatchTask
import app.presenter.RecommendPresenter
import shelf.BookShelfManager

class FragmentEventListener(private val fragment: BaseFragment<*>?) : BannerScrollListener, ActionCallback {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { }
    /**
     * Pull-to-refresh is turned off while the user drags the banner and turned back on once it
     * settles. The idle state leaves it as it is.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        with (fragment as MainChildFragment) {
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                xRefreshView.isEnabled = false
            } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                xRefreshView.isEnabled = true
            }
        }
    }

    /**
     * Ends the shelf's batch edit for the books the user ticked. The trailing "add" placeholder is
     * always left out because of the !isAdd filter.
     */
    override fun onConfirm() {
        with (fragment as CenterFragment) {
            val checkedBooks = adapter.books.filter { it.isChecked && !it.isAdd }
            // The task is posted with no delay, so it runs on a later turn of the handler's loop
            // rather than inline.
            UiThreadUtils.handler
                .postDelayed(DispatchTask(checkedBooks, 16), /* delayMillis = */ 0)

            val books = adapter.books.filter { it.isChecked && !it.isAdd }
            books.forEach {
                // The history status is updated for each ticked book before the upload and reload
                // below.
                BookShelfManager.updateHistoryStatus(it)
            }

            // 删除书架->同步
            adapter.fragment?.let { fragment ->
                if (books.isNotEmpty()) {
                    (fragment.presenter as RecommendPresenter).uploadBooks(books)
                    (fragment.presenter as RecommendPresenter).reloadLocal()
                }
            }

            // The adapter leaves edit mode before the checked count is posted and the operate menu
            // is hidden, so the list redraws without check boxes.
            adapter.editMode = false
            adapter.notifyDataSetChanged()
            postCheckedCount()
            (activity as MainActivity?)?.showOperateMenu(false)
            this.checkVisible = false
        }
    }

    override fun onCancel() { }

    override fun onPageSelected(position: Int) {
        with (fragment as MainChildFragment) {
            // If banners is null or the position is out of range, bgColor keeps its previous
            // value. The scroll alpha is still reapplied with that colour.
            if (banners != null && position < banners!!.size) {
                bgColor = banners!![position].mainColor
                if (ColorUtils.calculateLuminance(bgColor) >= 0.5) {
                    bgColor = App.instance!!.resources.getColor(R.color.colorPrimary)
                }
                bannerBg.setBackgroundColor(bgColor)
            }
            parentFragment?.applyScrollAlpha(scrollView.scrollY, bgColor, pageIndex)
        }
    }
}
