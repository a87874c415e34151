/*
 * Hosts the shelf screen. A ViewPager2 is switched only by its TabLayout, through
 * ShelfTabListener. The more and refresh buttons appear only on page 0. A VisibilityEvent tagged
 * "VISCHECK" hides or shows the header controls and swaps the title. initView must run before
 * initData, because initData uses the binding it creates. The "more" popup's delete row calls
 * hidePopWindow to open MainActivity's operate menu.
 */
package com.cydetro.bookreader.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickDispatcher
import com.google.android.material.tabs.TabLayout
import com.cydetro.bookreader.R
import com.cydetro.bookreader.base.BaseFragment
import com.cydetro.bookreader.databinding.FragmentShelfBinding
import com.cydetro.bookreader.hear.PlaybackClickListener
import com.cydetro.bookreader.ui.activity.MainActivity
import com.cydetro.bookreader.utils.CommonUtils
import event.VisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter.BookPresenter

class ShelfFragment : BaseFragment<BookPresenter>() {
    var binding: FragmentShelfBinding? = null

    override fun initData() {
        with(binding!!) {
            // The spacer view is sized to the status bar height so the content starts below it.
            statusBar.layoutParams.height = CommonUtils.getStatusBarHeight()
            pager.adapter = TaskWrapper(this@ShelfFragment)
            // Swiping is turned off, so the tabs are the only way to change pages.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The more and refresh buttons are shown only on the first page and hidden on
                // every other page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding!!.more.isVisible = position == 0
                    binding!!.refresh.isVisible = position == 0
                }
            })
            // Clicks are routed through ClickDispatcher with this fragment and the code 6.
            more.setOnClickListener(ClickDispatcher(this@ShelfFragment, 6))
            refresh.setOnClickListener(PlaybackClickListener(1))
            // ShelfTabListener maps each tab selection to the pager's current item.
            tablayout.addOnTabSelectedListener(ShelfTabListener(this@ShelfFragment))
        }
    }

    override fun createPresenter(): BookPresenter = BookPresenter(0)

    override fun getLayoutId(): Int = R.layout.fragment_shelf

    /**
     * Binds views without inflation through a nested chain of lookups. Each lookup runs only if
     * all the earlier ones were found.
     */
    override fun initView(view: View?) {
        val root = view!!
        // Views are looked up one by one; the id of the first missing one is reported
        var id = R.id.more
        val more = ViewBindings.findChildViewById<ImageView>(root, id)
        if (more != null) {
            id = R.id.refresh
            val refresh = ViewBindings.findChildViewById<ImageView>(root, id)
            if (refresh != null) {
                id = R.id.statusBar
                val statusBar = ViewBindings.findChildViewById<View>(root, id)
                if (statusBar != null) {
                    id = R.id.tablayout
                    val tablayout = ViewBindings.findChildViewById<TabLayout>(root, id)
                    if (tablayout != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(root, id)
                        if (title != null) {
                            id = R.id.toolbar
                            // The toolbar is only checked for presence and is not kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<RelativeLayout>(root, id) != null) {
                                id = R.id.pager
                                val pager = ViewBindings.findChildViewById<ViewPager2>(root, id)
                                if (pager != null) {
                                    // The layout root must be a LinearLayout for this cast to
                                    // succeed.
                                    binding = FragmentShelfBinding(root as LinearLayout, more, refresh, statusBar,
                                        tablayout, title, pager)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id holds the id of the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate, as in RecordFragment, so that
        // VisibilityEvent reaches refreshList.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refreshList and the page callback would dereference a null binding.
        binding = null
    }

    /**
     * Closes the "more" popup; its delete row (delete = true) starts the batch edit of the shelf
     * through MainActivity's operate menu.
     */
    fun hidePopWindow(popWindow: PopupWindow, delete: Boolean) {
        // The popup is dismissed in every case. The operate menu is opened only for delete, and
        // nothing happens when no activity is attached.
        popWindow.dismiss()
        if (delete) {
            (activity as MainActivity?)?.showOperateMenu(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: VisibilityEvent) {
        // Events with any other tag are ignored.
        if ("VISCHECK" == event.tag) {
            with(binding!!) {
                more.isGone = event.isHidden
                refresh.isGone = event.isHidden
                tablayout.isGone = event.isHidden
                // isHidden chooses between two fixed string resource ids for the title.
                title.setText(if (event.isHidden) 2131755359 else 2131755051)
            }
        }
    }
}
