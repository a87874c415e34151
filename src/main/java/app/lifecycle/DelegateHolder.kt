/*
 * One adapter class that serves many listener roles; each interface method casts target to the
 * type that role expects, so an instance must only be used through the role that matches its
 * target. The secondary constructor makes a ConcurrentHashMap for kind 8 and a two-element
 * IntArray otherwise, and that array serves viewRectJson as its coordinate buffer.
 */
package app.lifecycle

import android.view.View
import app.bookshelf.BookActionArgs
import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.a_2
import com.bykv.vk.openvk.Lxb.Lxb.LD.LD.f
import com.cydetro.bookreader.adapter.CenterAdapter
import com.cydetro.bookreader.bean.ZBook
import app.ui.dialog.ActionCallback
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Predicate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import json.RectJson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import shelf.BookShelfManager
import tasks.TaskListener

class DelegateHolder(@JvmField val target: Any?) : TaskListener, ActionCallback, Predicate<Any>, BiConsumer<Any, Any>, Callback {

    constructor(kind: Int) : this(
        when (kind) {
            8 -> ConcurrentHashMap<Any, Any>()
            else -> IntArray(2)
        }
    )

    override fun onTaskFinished(task: a_2) {
        val tmp = target as f
        tmp.c.addAndGet(task.c.get())
        tmp.d.addAndGet(task.d.get())
        // notifyAll has to be called while holding task.o's monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized(task.o) { (task.o as java.lang.Object).notifyAll() }
        if (task.j.get() == 2) {
            val tmp2 = target as f
            tmp2.o.b(tmp2.f(), null)
        }
    }

    /**
     * The key is target's function applied to value. A later value with an equal key replaces the
     * earlier entry.
     */
    override fun accept(map: Any, value: Any) {

        (map as MutableMap<Any?, Any?>)[(target as io.reactivex.functions.Function<Any, Any>).apply(value)] = value
    }

    override fun test(value: Any): Boolean {
        val type = target as Class<*>
        return type.isInstance(value)
    }

    fun viewRectJson(view: View?): JSONObject {
        // A null view yields an all-zero rectangle.
        if (view == null) return RectJson.create(0, 0, 0, 0)
        // target must be an IntArray of at least two elements. getLocationOnScreen writes x and y
        // into it, and it is reused on every call.
        val coordinate = target as IntArray
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(coordinate)
        return RectJson.create(coordinate[0], coordinate[1], width, height)
    }

    override fun onConfirm() {

        val args = target as BookActionArgs
        val book = args.value as ZBook

        BookShelfManager.updateHistoryStatus(book)
        val adapter = args.position as CenterAdapter
        // The list is changed before notifyDataSetChanged so the adapter redraws without the book.
        adapter.books.remove(book)
        adapter.notifyDataSetChanged()
        adapter.fragment?.addBook(book)
    }

    override fun onCancel() {
    }

    override fun onFailure(call: Call, e: IOException) {
        val continuation = target as CancellableContinuation<Any?>
        // A failure arriving after cancellation is dropped, so the continuation is resumed at most
        // once.
        if (continuation.isCancelled) return
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val continuation = target as CancellableContinuation<Any?>
        // If the continuation is already cancelled, the onCancellation lambda closes the response
        // so its body is released.
        continuation.resume(response) { response.close() }
    }
}
