/*
 * Adapts a single target object to many callback interfaces: chapter status display, reflective
 * object construction, Rx chapter loading and download queues, model and rule file loading, canvas
 * drawing, keyboard content commits, accessibility clicks, rating, banner and ad SDK callbacks.
 * Each instance holds one target and a kind number, and each override casts target to the type it
 * needs, so an instance only works with the callbacks that match its target and throws
 * ClassCastException on the others. Only construct and run read kind; the other overrides ignore
 * it. The model path reads a binary tensor file, renames its tensors, builds a Model and then
 * hands each rule spec a file, downloading the file first when it is missing.
 */
package app.dispatch

import app.ads.InterstitialAdManager
import cache.ChapterStore
import download.ChapterDownloader
import content.ChapterContentLoader
import purchase.FileCallback
import download.FileDownloadTask
import ml.Model
import ml.ModelSpec
import ml.ModelStore
import app.util.Tensor
import net.ChapterRequests
import app.network.NetworkHub
import rules.RuleFileHandler
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.crash2.CrashShield
import app.ui.dialog.RatingDialog
import app.click.ReaderCallback
import ui.ChapterStatusView

import android.content.ClipData
import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.ObjectConstructor
import com.cydetro.bookreader.App
import com.cydetro.bookreader.R
import com.cydetro.bookreader.ui.fragment.MainChildFragment
import com.cydetro.bookreader.widget.RatingBar
import com.cydetro.bookreader.widget.convenientbanner.listener.OnItemClickListener
import com.cydetro.bookreader.widget.page.data.CacheChapter
import com.cydetro.bookreader.widget.page.data.Chapter
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import com.tradplus.ads.open.TradPlusSdk

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : java.util.function.Function<Any, Any>, RatingBar.RatingBarListener, InputConnectionCompat.OnCommitContentListener, ObjectConstructor<Any>,
    AccessibilityViewCommand,
    TradPlusSdk.TradPlusInitListener, CanvasCompat.CanvasOperation, SingleOnSubscribe<Any>, ObservableOnSubscribe<CacheChapter>,
    FileCallback, TPDataCenter.OnTPNetworkTypeListener, ReaderCallback,
    OnItemClickListener, io.reactivex.functions.Function<Any, Any> {

    /**
     * Switches a ChapterStatusView from loading to message mode and marks it dismissed before
     * picking the text.
     */
    fun showStatus(msg: Int) {
        target as ChapterStatusView
        target.dismissed = true
        target.messageView.visibility = View.VISIBLE
        target.loadingView.visibility = View.GONE
        // Only code 4 shows the invalid-chapter text; every other code, such as 0 or 5, shows the
        // generic error text.
        if (msg == 4) {
            target.messageView.setText(R.string.chapter_invalid)
        } else {
            target.messageView.setText(R.string.chapter_error)
        }
    }

    override fun construct(): Any {
        return when (kind) {
            // Kind 9 expects a Constructor and calls it with no arguments; any other kind expects
            // a Class and allocates an instance without running a constructor, so fields keep
            // their JVM defaults.
            9 -> (target as Constructor<*>).newInstance() as Any
            else -> UnsafeAllocator.INSTANCE.newInstance(target as Class<*>) as Any
        }
    }

    /**
     * Loads the content of the chapter at chapterIndex for the book's id and emits it as the
     * single value; an index outside chapterList throws before onSuccess is reached.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        target as ChapterLoader
        emitter.onSuccess(
            ChapterContentLoader(target).load(
                target.chapterList()[target.chapterIndex] as Chapter,
                target.book._id,
            )
        )
    }

    // Emits the first queued chapter that is not cached yet, dropping cached ones on the way.
    override fun subscribe(emitter: ObservableEmitter<CacheChapter>) {
        target as ChapterDownloader
        var result: CacheChapter? = null
        // Iterating over a copy keeps the loop unaffected by any change markDone makes to
        // pendingChapters.
        for (chapter in ArrayList<CacheChapter>(target.pendingChapters)) {
            if (!ChapterStore.isCached(chapter)) {
                result = chapter
                break
            }
            // Only cached chapters get here; the first uncached one breaks out before this call,
            // so it is not marked done and is the one emitted.
            target.markDone(chapter)
        }
        // When pending is empty or every chapter is cached the stream ends (RxJava takes no null).
        if (result == null) emitter.onComplete() else emitter.onNext(result)
    }

    override fun accept(file: File) {
        @Suppress("UNCHECKED_CAST")
        val specs = target as ArrayList<ModelSpec>

        // Layout: 4-byte little-endian header length, a JSON header mapping each tensor name
        // to its shape, then the float32 data of the tensors in sorted name order.
        val result: HashMap<String, Tensor>? = run parse@{
            // Once a Throwable below has marked ModelStore protected, later files are not parsed,
            // so no model is built and no rule is handled.
            if (CrashShield.isProtected(ModelStore::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the file size, and the whole file is read into one array
                // before any parsing.
                val inputLength = stream.available()
                val dataInputStream = DataInputStream(stream)
                val inputData = ByteArray(inputLength)
                dataInputStream.readFully(inputData)
                dataInputStream.close()

                // Fewer than 4 bytes cannot hold the header length, so the file yields no tensors.
                if (inputLength < 4) {
                    return@parse null
                }
                val headField = ByteBuffer.wrap(inputData, 0, 4)
                headField.order(ByteOrder.LITTLE_ENDIAN)
                val jsonSize = headField.int
                // With a header length of 20, the JSON sits in bytes 4 to 23 and the first
                // tensor's data starts at offset 24.
                var offset = jsonSize + 4

                if (inputLength < offset) {
                    return@parse null
                }
                val jsonString = String(inputData, 4, jsonSize, Charsets.UTF_8)
                val rootJson = JSONObject(jsonString)

                val names = rootJson.names()
                val length = names.length()
                val keys = arrayOfNulls<String>(length)
                for (index in 0 until length) {
                    keys[index] = names.getString(index)
                }
                // Sorting makes the data order follow the names alphabetically, whatever order the
                // JSON object returns them in.
                if (length > 1) {
                    Arrays.sort(keys)
                }

                val tensors = HashMap<String, Tensor>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeJson = rootJson.getJSONArray(key)
                    val dimensions = IntArray(shapeJson.length())
                    // For shape [2, 3], numElements is 6 and the tensor takes 24 bytes; an empty
                    // shape gives one element.
                    var numElements = 1
                    for (dim in dimensions.indices) {
                        dimensions[dim] = shapeJson.getInt(dim)
                        numElements *= dimensions[dim]
                    }

                    val byteCount = numElements * 4
                    val endPos = offset + byteCount
                    // A tensor that would run past the end drops every tensor read so far, not
                    // just this one.
                    if (endPos > inputLength) {
                        return@parse null
                    }
                    val floatData = ByteBuffer.wrap(inputData, offset, byteCount)
                    floatData.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(dimensions)
                    floatData.asFloatBuffer().get(tensor.data, 0, numElements)
                    tensors[key] = tensor
                    // Tensors are packed with no padding, so the next one starts where this one
                    // ends.
                    offset = endPos
                }
                tensors
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShield.protect(ModelStore::class.java, e)
                null
            }
        }

        // Renames parsed tensors through Model.keyMapping, keeping names that the mapping lacks.
        val mappedParams: HashMap<String, Tensor>? = run remap@{
            if (result == null) {
                return@remap null
            }
            val renamed = HashMap<String, Tensor>()
            // A Throwable while reading the mapping marks Model protected, and from then on the
            // original names are used unchanged.
            val keyMapping: Map<String, String>? =
                if (!CrashShield.isProtected(Model::class.java)) {
                    try {
                        Model.keyMapping
                    } catch (e: Throwable) {
                        CrashShield.protect(Model::class.java, e)
                        null
                    }
                } else {
                    null
                }
            for ((name, tensor) in result) {
                val key = if (keyMapping != null && keyMapping.containsKey(name)) {
                    // A name mapped to a null value fails the whole renaming, so no model is
                    // built.
                    keyMapping[name] ?: return@remap null
                } else {
                    name
                }
                // If two names map to the same key, the one iterated later replaces the earlier in
                // the HashMap.
                renamed[key] = tensor
            }
            renamed
        }

        // An Exception from the Model constructor leaves model null, and then no rule spec is
        // handled.
        val model: Model? = if (mappedParams != null) {
            try {
                Model(mappedParams)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (rule in specs) {
                // For name "a" and version 3, the rule file is "a_3_rule" in the model directory.
                val fileName = StringBuilder().append(rule.name).append('_').append(rule.version).append("_rule").toString()
                val handler = RuleFileHandler(rule, model)
                val ruleFile = File(ModelStore.getDirectory(), fileName)
                val ruleUrl = rule.ruleUrl
                // A missing file with a URL is downloaded first and handed to the handler by the
                // download task; otherwise the handler gets the file at once, even a missing one
                // when there is no URL.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, handler).execute()
                    continue
                }
                handler.accept(ruleFile)
            }
        }
    }

    override fun apply(value: Any): Any {
        // The incoming value is ignored; the target must be a Chapter, and the result is the fetch
        // of its request URL.
        return ChapterRequests.fetch((target as Chapter).getRequestUrl())
    }

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 7 expects a MaskableFrameLayout; every other kind expects a NavigationView.
            7 -> drawChildren(target as MaskableFrameLayout, canvas)
            else -> drawChildren(target as NavigationView, canvas)
        }
    }

    // What the widget's own super.dispatchDraw does, through public calls: each shown child
    // drawn at its place.
    private fun drawChildren(group: ViewGroup, canvas: Canvas) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // INVISIBLE and GONE children are both skipped.
            if (child.visibility != View.VISIBLE) continue
            // Saving and restoring to the same count undoes this child's translation, so each
            // child is placed relative to the parent rather than to the previous child.
            val save = canvas.save()
            canvas.translate(child.left.toFloat(), child.top.toFloat())
            child.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        // Read access to the content URI is requested only when the keyboard sets the grant flag.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            inputContentInfo.requestPermission()
        }
        // Wraps the committed URI with its description in a ClipData so the view's receive-content
        // path handles it like other inserted content.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        // true when the view took the whole content
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * Ignores the view and arguments it is given and sends an accessibility click to the target
     * drag handle.
     */
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean = (target as BottomSheetDragHandleView).performAccessibilityAction(
        AccessibilityNodeInfoCompat.ACTION_CLICK, null)

    override fun onResult(status: Int) {
        TPDataManager.a(target as TPDataManager, status)
    }

    // The served Material has no corner-size listener, so nothing calls this: it redraws the
    // button with its new corners.
    fun onCornerSizeChange(cornerSize: Float) {
        (target as MaterialButton).invalidate()
    }

    // kind 12: a tap on a banner of the main page
    override fun onItemClick(position: Int) {
        (target as MainChildFragment).onBannerClick(position)
    }

    // kind 16: a star is chosen, so the rating dialog's close button submits from now on
    override fun onRatingChange(score: Float) {
        (target as RatingDialog).dismissed = true
    }

    override fun onInitSuccess() {
        // The saved flag limits the interstitial preload to the first successful init; later
        // successes find it true and do nothing.
        if (!(NetworkHub.getInstance(App.instance).delegate as SharedPreferences).getBoolean("isTradPlusInited", false)) {
            // The flag is stored before the preload starts, so a preload that fails is not retried
            // on a later init.
            NetworkHub.getInstance(App.instance).saveBoolean("isTradPlusInited", true)
            InterstitialAdManager.getInstance().preloadAd(
                target as App,
            )
        }
    }
}
