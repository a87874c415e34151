/*
 * Shows the reading history as a list with a loading, empty or content state. initView builds the
 * binding and adapter, and initData then shows loading and calls loadData. loadData reads history
 * books on the IO dispatcher and switches to Main to update the state and the adapter. The same
 * reload runs on RefreshEvent and BookListChangedEvent. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.cydetro.bookreader.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cydetro.bookreader.R
import com.cydetro.bookreader.adapter.RecordAdapter
import com.cydetro.bookreader.base.BaseFragment
import com.cydetro.bookreader.bean.ZBook
import com.cydetro.bookreader.databinding.FragmentRecordBinding
import com.cydetro.bookreader.widget.state.StatefulLayout
import event.BookListChangedEvent
import event.RefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter.BookPresenter
import shelf.BookShelfManager

class RecordFragment : BaseFragment<BookPresenter>() {
    var binding: FragmentRecordBinding? = null
    var adapter: RecordAdapter? = null

    override fun initData() {
        binding!!.stateful.showLoading()
        loadData()
    }

    /**
     * Handled on the main thread, so loadData is launched from Main just as it is in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventOnRefresh(refreshEvent: RefreshEvent?) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventOnResume(bookListChangedEvent: BookListChangedEvent?) {
        loadData()
    }

    /**
     * Binds views without inflation. Each lookup runs only if the one before it succeeded.
     */
    override fun initView(view: View?) {
        val root = view!!
        // Views are looked up one by one; the id of the first missing one is reported
        var id = R.id.recycler
        val recycler = ViewBindings.findChildViewById<RecyclerView>(root, id)
        if (recycler != null) {
            id = R.id.stateful
            val stateful = ViewBindings.findChildViewById<StatefulLayout>(root, id)
            if (stateful != null) {
                // The layout root must be a FrameLayout for this cast to succeed.
                binding = FragmentRecordBinding(root as FrameLayout, recycler, stateful)
                adapter = RecordAdapter().apply {
                    fragment = this@RecordFragment
                    context = this@RecordFragment.context
                }

                binding!!.recycler.adapter = adapter
                return
            }
        }
        // At this point id holds the id of the lookup that returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun createPresenter(): BookPresenter {
        return BookPresenter(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record
    }

    fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any failure while reading history is printed and treated as an empty list. The empty
            // state is then shown instead of an error.
            val historyBooks = runCatching {
                BookShelfManager.getHistoryBooks() as List<ZBook>
            }.onFailure { it.printStackTrace() }.getOrDefault(listOf<ZBook>())
            // The ArrayList copy gives a mutable list, so the placeholder can be appended below.
            val list = ArrayList(historyBooks)
            withContext(Dispatchers.Main) {
                if (list.isEmpty()) {
                    binding!!.stateful.showEmpty()
                } else {
                    // A trailing entry with isAdd = true is appended only when real history
                    // exists. Three history books therefore give four adapter items. Code that
                    // acts on the books filters this entry out with !isAdd.
                    val addBook = ZBook()
                    addBook.isAdd = true
                    list.add(addBook)
                    binding!!.stateful.showContent()
                }
                adapter?.apply {
                    // The whole list is replaced and redrawn. If the adapter is null, the loaded
                    // list is dropped.
                    books = list
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate, so events posted during creation already
        // reach this fragment.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared when the view goes away. The EventBus registration stays until
        // onDestroy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Redraws the current items on return without reloading them from storage.
        adapter?.notifyDataSetChanged()
    }
}
