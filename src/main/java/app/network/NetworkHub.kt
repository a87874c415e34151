/*
 * Bundles unrelated jobs behind two untyped slots, delegate and auxiliary, and each method casts
 * them to the type it needs: a locked linked queue of PendingEvent, SharedPreferences writes, a
 * Messenger send, an HTTP GET that reports to a TrackingCall listener, removal of a book from a
 * record list, and RxJava mapping, map collecting and timestamping. An instance works only for the
 * methods whose casts match what it was built with; the others throw ClassCastException.
 * getInstance builds a shared instance holding preferences and their editor, while ofStrings
 * builds one holding strings and okio Options of their JSON-quoted forms.
 */
package app.network

import shelf.BookShelfManager
import app.ui.dialog.ActionCallback
import app.ui.listener.CancelListener
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.cydetro.bookreader.adapter.RecordAdapter
import com.cydetro.bookreader.bean.ZBook
import com.tp.adx.sdk.tracking.TrackingCall
import com.tp.adx.sdk.util.InnerLog
import events.EventPool
import events.PendingEvent
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import support.PoolAdapter
import io.reactivex.internal.functions.Functions
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okio.Buffer
import okio.ByteString
import okio.Options
import org.apache.http.conn.ConnectTimeoutException
import java.io.IOException

class NetworkHub(
    @JvmField var delegate: Any?,
    @JvmField var auxiliary: Any?
) : ActionCallback, CancelListener, Function<Any, Any>, BiConsumer<Any, Any>, SingleObserver<Any> {

    constructor() : this(null, null)

    constructor(auxiliary: Any?) : this(null, auxiliary)

    /**
     * Mode 5 stores an EventPool(2) and a PoolAdapter over that same pool. Any other mode stores
     * the identity function and a function that forwards to it, so accept on such an instance maps
     * each item x to x.
     */
    constructor(mode: Int) : this(null, null) {
        when (mode) {
            5 -> {
                val pool = EventPool(2)
                delegate = pool
                auxiliary = PoolAdapter(pool, 2)
            }
            else -> {
                val source = Functions.identity<Any>()
                delegate = source
                auxiliary = Function<Any, Any> { source.apply(it) }
            }
        }
    }

    // delegate 为队首，auxiliary 为队尾
    @Synchronized
    fun enqueue(event: PendingEvent) {
        // New events are linked after the current tail. notifyAll then wakes any thread waiting in
        // take.
        val tail = auxiliary as PendingEvent?
        if (tail != null) {
            tail.next = event
            auxiliary = event
        } else {
            // A null tail with a non-null head means the two fields are out of step, and
            // overwriting both would drop the chain that is still queued.
            if (delegate as PendingEvent? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            auxiliary = event
            delegate = event
        }
        (this as Object).notifyAll()
    }

    @Synchronized
    fun poll(): PendingEvent? {
        // Returns null on an empty queue. Clearing the tail when the last node leaves keeps the
        // rule that head and tail are both null or both set, which enqueue depends on.
        val head = delegate as PendingEvent?
        if (head != null) {
            delegate = head.next
            if (delegate == null) {
                auxiliary = null
            }
        }
        return head
    }

    /**
     * On an empty queue it waits, giving up the monitor, for at most one second or until enqueue
     * notifies, then polls. Callers must still handle a null result after a timeout.
     */
    @Synchronized @Throws(InterruptedException::class)
    fun take(): PendingEvent? { if (delegate as PendingEvent? == null) (this as Object).wait(1000); return poll() }

    /**
     * These writers need auxiliary to be an Editor, as getInstance provides. Each one commits on
     * its own, so every call writes to disk synchronously.
     */
    fun saveBoolean(key: String, value: Boolean) {
        val editor = auxiliary as SharedPreferences.Editor
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun saveInt(key: String, value: Int) {
        val editor = auxiliary as SharedPreferences.Editor
        editor.putInt(key, value)
        editor.commit()
    }

    fun saveLong(key: String, value: Long) {
        val editor = auxiliary as SharedPreferences.Editor
        editor.putLong(key, value)
        editor.commit()
    }

    fun saveString(key: String, value: String?) {
        val editor = auxiliary as SharedPreferences.Editor
        editor.putString(key, value)
        editor.commit()
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, callBack: Messenger?) {
        // delegate must be a Messenger. replyTo gives the receiver a channel for its answer, and
        // send throws RemoteException when the target cannot be reached.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = callBack
        (delegate as Messenger).send(message)
    }

    fun fetch(urlString: String) {
        var httpURLConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var bufferedReader: InputStreamReader? = null
        try {
            val url = URL(urlString)
            httpURLConnection = url.openConnection() as HttpURLConnection
            // Redirects are turned off so that a 302 is handled by the branch below, and each
            // timeout is 20 seconds.
            httpURLConnection.instanceFollowRedirects = false
            httpURLConnection.connectTimeout = 20000
            httpURLConnection.readTimeout = 20000
            httpURLConnection.connect()

            when (httpURLConnection.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    inputStream = readResponseStream(httpURLConnection)
                    val reader = InputStreamReader(inputStream)
                    bufferedReader = reader
                    // readLine drops line breaks, so a body of "a\nb" becomes "ab". The text
                    // reaches a listener only when delegate is a TrackingCall; otherwise it is
                    // discarded.
                    val sb = StringBuilder()
                    val buffer = BufferedReader(bufferedReader)
                    while (true) {
                        val line = buffer.readLine() ?: break
                        sb.append(line)
                    }
                    buffer.close()
                    bufferedReader.close()
                    inputStream?.close()
                    val result: String? = sb.toString()
                    if (result == null) {
                        notifyFailure(10, "result parse error! resultStr=$sb")
                        return
                    }
                    val tracker = delegate as TrackingCall?
                    if (tracker != null) {
                        InnerLog.d("request success = $urlString")
                        tracker.listener.onSuccess(result)
                    }
                }
                // Only 302 is followed. The call recurses with the resolved address, and this
                // connection is disconnected in finally only after the nested fetch returns.
                HttpURLConnection.HTTP_MOVED_TEMP -> {
                    val location = httpURLConnection.getHeaderField("Location")
                    if (location == null) {
                        notifyFailure(httpURLConnection.responseCode, "302 but Location is null")
                    } else {
                        // A Location that does not start with http is resolved against the request
                        // URL.
                        val redirect = if (location.startsWith("http")) location else URL(url, location).toString()
                        fetch(redirect)
                    }
                }
                else -> notifyFailure(httpURLConnection.responseCode, "http failed!")
            }
        } catch (e: ConnectTimeoutException) {
            // The specific network exceptions are caught before the catch-all Throwable so they
            // get their own codes. Unknown host, refused connection and socket timeout share code
            // 7, and anything else gets 48 after its stack trace is printed.
            notifyFailure(3, e.message)
        } catch (e: UnknownHostException) {
            notifyFailure(7, e.message)
        } catch (e: ConnectException) {
            notifyFailure(7, e.message)
        } catch (e: SocketTimeoutException) {
            notifyFailure(7, e.message)
        } catch (e: Throwable) {
            e.printStackTrace()
            notifyFailure(48, e.message)
        } finally {
            // This also runs after the early return in the success branch, so every path releases
            // the connection.
            httpURLConnection?.disconnect()
        }
    }

    /**
     * With a null delegate the failure is only logged. A delegate of any other type than
     * TrackingCall makes the cast throw.
     */
    fun notifyFailure(code: Int, msg: String?) {
        InnerLog.d("base http request error msg : $msg")
        val listener = (delegate as TrackingCall?)?.listener
        listener?.onFailed(code, msg)
    }

    /**
     * Needs delegate to be the ZBook that was confirmed and auxiliary to be the RecordAdapter
     * showing it. The book leaves both the stored history and the visible list before the list is
     * redrawn.
     */
    override fun onConfirm() {
        val book = delegate as ZBook
        BookShelfManager.removeFromHistory(book)
        val adapter = auxiliary as RecordAdapter
        adapter.books.remove(book)
        adapter.notifyDataSetChanged()
        val fragment = adapter.fragment
        // 列表为空，或只剩一个“添加”项时显示空状态
        val records = fragment.adapter?.books
        // For example, books holding a single add entry counts as empty, while an add entry plus
        // one real book does not.
        if (records == null || (records.size == 1 && fragment.adapter?.books?.get(0)?.isAdd == true)) {
            fragment.binding!!.stateful.showEmpty()
        }
    }

    /**
     * Works as a BiConsumer that fills a map: auxiliary's function gives the key and delegate's
     * the value. A repeated key replaces the earlier value, as Map.put does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(map: Any, item: Any) {
        (map as MutableMap<Any?, Any?>).put((auxiliary as Function<Any, Any>).apply(item), (delegate as Function<Any, Any>).apply(item))
    }

    /**
     * The time comes from the trampoline scheduler in delegate's unit; with MILLISECONDS, a value
     * v becomes Timed(v, current millis, MILLISECONDS).
     */
    override fun apply(value: Any): Any {
        val unit = delegate as TimeUnit
        val now = Schedulers.trampoline().now(unit)
        return Timed(value, now, unit)
    }

    /**
     * As a SingleObserver, delegate is the downstream observer and auxiliary is the mapper applied
     * to each success value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSubscribe(handle: Disposable) { (delegate as SingleObserver<Any>).onSubscribe(handle) }
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        // A null from the mapper becomes a NullPointerException through requireNonNull. Fatal
        // errors are rethrown by throwIfFatal, other errors go to onError, and downstream
        // onSuccess is then skipped.
        val mapped = try {
            val result = (auxiliary as Function<Any, Any>).apply(value)
            ObjectHelper.requireNonNull(result, "The mapper function returned a null value.")
            result
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            onError(e)
            return
        }
        (delegate as SingleObserver<Any>).onSuccess(mapped)
    }
    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) { (delegate as SingleObserver<Any>).onError(e) }
    override fun onCancel() {}

    companion object {
        /**
         * Volatile makes a fully built instance visible to the unlocked first read in getInstance.
         */
        @Volatile var instance: NetworkHub? = null

        // Moshi's escape table: control characters as \u00XX, plus quote and backslash
        private val REPLACEMENT_CHARS = arrayOfNulls<String>(128).also { t ->
            for (i in 0..0x1f) t[i] = String.format("\\u%04x", i)
            t['"'.code] = "\\\""; t['\\'.code] = "\\\\"; t['\t'.code] = "\\t"
            t['\b'.code] = "\\b"; t['\n'.code] = "\\n"; t['\r'.code] = "\\r"; t['\u000c'.code] = "\\f"
        }

        @JvmStatic
        fun getInstance(context: Context): NetworkHub {
            // Double-checked locking: the fast path reads without locking, and the second read
            // inside the lock stops two threads from each creating an instance. The preferences
            // come from the application context, so the caller's context is not kept, and delegate
            // and auxiliary hold the prefs and the editor that the save methods need.
            var inst = instance
            if (inst == null) {
                synchronized(NetworkHub::class.java) {
                    inst = instance
                    if (inst == null) {
                        val appContext = context.applicationContext
                        val prefs = appContext.getSharedPreferences(appContext.packageName + "_data", Context.MODE_PRIVATE)
                        inst = NetworkHub(prefs, prefs.edit())
                        instance = inst
                    }
                }
            }
            return inst!!
        }

        // 将每个字符串写成带引号的 JSON 字符串，去掉开头的引号后作为选项
        fun ofStrings(vararg strings: String): NetworkHub {
            // strings are cloned, so later changes to the caller's array do not reach the
            // instance. Buffer I/O is not expected to fail, so an IOException is turned into an
            // AssertionError.
            return try {
                val encoded = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    val replacements = REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (j in 0 until length) {
                        val c = s[j]
                        val replacement: String?
                        if (c < '\u0080') {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The unchanged run from last up to j is flushed before the escape is
                        // written. For "a\nb", j=1 writes "a" and then "\\n", last becomes 2, and
                        // the tail "b" is written after the loop.
                        if (last < j) {
                            buffer.writeUtf8(s, last, j)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length)
                    }
                    buffer.writeByte(34)
                    // Dropping the opening quote leaves the escaped text plus its closing quote as
                    // the option. readByteString drains the buffer, so the next string starts from
                    // empty.
                    buffer.readByte()
                    encoded[i] = buffer.readByteString()
                }
                NetworkHub(strings.clone(), Options.of(*encoded.requireNoNulls()))
            } catch (cause: IOException) {
                throw AssertionError(cause)
            }
        }

        /**
         * If getInputStream throws, stream stays null and null may be returned. The gzip check
         * runs only when Content-Encoding is gzip, ignoring case.
         */
        fun readResponseStream(conn: HttpURLConnection): InputStream? {
            var stream: InputStream? = null
            try { stream = conn.inputStream } catch (_: Exception) {}
            if ("gzip".equals(conn.getHeaderField("Content-Encoding"), ignoreCase = true)) {
                try {
                    val buffer = BufferedInputStream(stream)
                    // mark(2) and reset let the first two bytes be peeked and still stay in the
                    // stream that is returned. The magic value is built with the first byte as the
                    // low half and the second byte as the high half.
                    buffer.mark(2)
                    val bytes = ByteArray(2)
                    val read = buffer.read(bytes)
                    buffer.reset()
                    // 检查 gzip 魔数，确认内容确实是压缩数据
                    val magic = (bytes[1].toInt() and 0xFF shl 8) or (bytes[0].toInt() and 0xFF)
                    // A body that fails the check is returned as the buffered stream. Any
                    // exception while peeking leaves stream as the raw, possibly null, input
                    // stream.
                    if (read != -1 && magic == GZIPInputStream.GZIP_MAGIC) {
                        stream = GZIPInputStream(buffer)
                    } else {
                        stream = buffer
                    }
                } catch (_: Exception) {}
            }
            return stream
        }
    }
}
